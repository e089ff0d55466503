/*
 * Fetches one page of a resource's track list by running a script in the session's page and
 * suspending until a result is handed back. A JSON request body is chosen (a captured request for
 * the query type, else its entry in the cached request_bodys.js, else the DefaultQuery entry of
 * the same name) and given the resource URI, offset and limit. The script POSTs that body with the
 * session headers, reshapes the reply by type and passes it to AndroidBridge. A non-empty cached
 * postTrackListJsCode.js template replaces the inline script. The result is whatever completes the
 * deferred stored in trackListDeferred.
 */
package app.scripts

import app.core.QueryType
import app.logging.Logger
import com.dalvirex.android.interfaceimpl.InterceptedRequest
import kotlinx.coroutines.CompletableDeferred
import org.json.JSONObject

/**
 * 拉取指定类型资源的曲目列表：在页面内执行 JS 请求，并等待 deferred 返回结果。
 */
suspend fun SpotifySession.fetchTrackList(
    queryType: QueryType,
    id: String,
    offset: Int,
    limit: Int,
    url: String
): Any? {
    // A fresh deferred is made for each call. The function ends by awaiting it, so the call stays
    // suspended until other code completes it with the result, and never returns if nothing does.
    val deferred = CompletableDeferred<Any?>()
    // The deferred is stored before the script is built and evaluated, so it is already on the
    // session when the script's callback can arrive. A later call overwrites this field with its
    // own deferred.
    this.trackListDeferred = deferred
    // Builds the inside of a JS object literal from the session headers, e.g.
    // {Accept=application/json} becomes "Accept": "application/json", with pairs joined by ", ".
    // With no headers map this is an empty string, so the script sends an empty headers object.
    val headersJs = this.headers?.entries?.joinToString(", ") { (k, v) ->
        val key = jsStringContent(k)
        // Keys and values pass through jsStringContent, so a quote or backslash inside them stays
        // part of the string instead of closing the double-quoted literal they are placed into.
        val value = jsStringContent(v)
        "\"$key\": \"$value\""
    } ?: ""
    // The id and URL are later spliced between double quotes in the script and the cached
    // template, so they are escaped the same way. The id written into the request body needs no
    // such step because JSONObject escapes it when serialising.
    val jsId = jsStringContent(id)
    val jsUrl = jsStringContent(url)

    // A request body captured for this query type takes priority over any stored or default body.
    // When there is none, the cached file and then the defaults are tried in that order.
    val interceptedRequest: InterceptedRequest? = interceptedRequests[queryType]
    // Throws NullPointerException if the session has no context yet, so a context must be set
    // before any fetch.
    val context = this.context!!
    // Read on every call, even when a captured body exists and the result goes unused. It is
    // expected to be a JSON object whose keys are QueryType names; a null or empty result selects
    // the default body.
    val readJson = ScriptCache.readCachedScript(context, "request_bodys.js")
    var query = if (interceptedRequest != null) {
        // JSONObject throws JSONException if the captured body is not a JSON object, and the
        // failure leaves this suspend function before any script runs.
        JSONObject(interceptedRequest.body)
    } else {
        if (readJson.isNullOrEmpty()) {
            // The default is looked up by the query type's name, so this path relies on
            // DefaultQuery having an entry with exactly that name.
            val defaultQuery = DefaultQuery.valueOf(queryType.name)
            JSONObject(defaultQuery.query)
        } else {
            // If the cached file is non-empty but not a JSON object, parsing it throws
            // JSONException instead of falling back to the default.
            val bodyJs = JSONObject(readJson)
            // Each entry holds a body as text, which is parsed again below. A query type missing
            // from the file still gets its default body, so the file may cover only some types.
            val savedBody = if (bodyJs.has(queryType.name))
                bodyJs.getString(queryType.name)
            else
                DefaultQuery.valueOf(queryType.name).query
            // Every branch parses text into a new object on each call, so the variables written
            // below change only this call's copy and never the captured or stored text.
            JSONObject(savedBody)
        }
    }

    // ========== 2. 修改 variables ==========
    val variables = query.optJSONObject("variables") ?: JSONObject()
    // Used for the URI written next, e.g. a type whose toString is Playlist with id abc gives
    // spotify:playlist:abc. The inline script sets variables.uri again from the label-based
    // transformType and the escaped id, so in that script the label decides the URI segment.
    val typeStr = queryType.toString().lowercase()

    // 设置必要字段
    variables.put("uri", "spotify:$typeStr:$id")
    // Offset and limit always replace whatever paging the captured or stored body carried, so each
    // call asks for exactly the requested window. An existing variables object keeps its other
    // keys, and a missing one is created empty.
    variables.put("offset", offset)
    variables.put("limit", limit)

    // 放回 query 中
    query.put("variables", variables)

    // ========== 3. 转成 body 字符串 ==========
    val body = query.toString()

    // ========== 4. transformType ==========
    val transformType = queryType.label.lowercase()
    // 构建 JS，动态插入参数
    var postTrackListJsCode = """
        (async function() {
            function transformSpotifyPlaylistData(rawData) {
              const playlist = rawData.data.playlistV2;
              const sortedCovers =playlist.images?.items?.[0]?.sources?.sort((a, b) => (b.width || 0) - (a.width || 0));
              const coverImage = sortedCovers?.[0]?.url || '';
                
              
              const tracks = playlist.content.items.map(item => {
                const trackData = item.itemV2?.data;
                const releaseDate = trackData?.releaseDate?.isoString || '0';
                 const track = trackData?.trackNumber || 1;
                 const year = releaseDate === '0' ? 0 : Number(releaseDate.split('-')[0]);
                 const disc = trackData?.discNumber || 0;
                 
                if (trackData?.__typename === 'Track') {
                    const isVideo = trackData.podcastV2?.data?.mediaType === 'MIXED' || trackData.mediaTypes?.includes('VIDEO');
                    const playable = trackData.playability && Object.hasOwn(trackData.playability, 'playable') ? trackData.playability.playable : true;
                    return {
                        id: trackData.uri.split(':').pop(),
                        playlist: playlist.name,
                        name: trackData.name,
                        uri: trackData.uri,
                        album: {
                            name: trackData.albumOfTrack?.name,
                            release_date: ''
                        },
                        artists: trackData.artists.items.map(artist => ({
                            name: artist.profile.name,
                            uri: artist.uri
                        })),
                        durationMs: trackData.duration?.totalMilliseconds || 0,
                        type: trackData.__typename,
                        isVideo: isVideo,
                        track:track,
                        year: year,
                        disc: disc,
                        playable: playable,
                        image: trackData.albumOfTrack?.coverArt?.sources?.[0]?.url || '',
                        isChecked: !!(playable && !isVideo)
                    };
                } else if (trackData?.__typename === 'Episode') {
                    const isVideo = trackData.podcastV2?.data?.mediaType === 'MIXED' || trackData.mediaTypes?.includes('VIDEO');
                    const playable = trackData.playability && Object.hasOwn(trackData.playability, 'playable') ? trackData.playability.playable : true;
                    
                    return {
                        id: trackData.uri.split(':').pop(),
                        playlist: playlist.name,
                        name: trackData.name,
                        uri: trackData.uri,
                        album: {
                            name: trackData?.podcastV2?.data?.name,
                            release_date: ''
                        },
                        artists: [{name: trackData?.podcastV2?.data?.publisher?.name }],
                        durationMs: trackData?.episodeDuration?.totalMilliseconds || 0,
                        type: trackData.__typename,
                        isVideo: isVideo,
                        playable: playable,
                        track:track,
                        year: year,
                        disc: disc,
                        image: trackData?.coverArt?.sources?.[0]?.url,
                        isChecked: !!(playable && !isVideo)
                    }
                }
                
              }).filter(Boolean);

              return {
                id: playlist.id,
                image: coverImage,
                name: playlist.name,
                description: playlist.description,
                type: playlist.__typename,
                uri: playlist.uri,
                releaseDate: '',
                tracks: {
                  limit: playlist.content.pagingInfo?.limit,
                  offset: playlist.content.pagingInfo?.offset,
                  total: playlist.content.totalCount,
                  items: tracks
                }
              };
            }
            
            function transformSpotifyArtistData(rawData) {
              const artistUnion = rawData.data.artistUnion;
              const coverImage = artistUnion.visuals?.headerImage?.sources?.[0]?.url 
                    || artistUnion.visuals?.avatarImage?.sources?.[0]?.url 
                    || '0';

              const topTracks = artistUnion.discography.topTracks;
              const trackListName = artistUnion.profile.name || '';

              const tracks = topTracks.items.map(item => {
                const trackData = item.track;
                const isVideo = trackData.podcastV2?.data?.mediaType === 'MIXED' || trackData.mediaTypes?.includes('VIDEO');
                const playable = trackData.playability && Object.hasOwn(trackData.playability, 'playable') 
                        ? trackData.playability.playable : true;
                return {
                  id: trackData.uri.split(':').pop(),
                  playlist: '',
                  name: trackData.name,
                  uri: trackData.uri,
                  album: {
                    name: trackData.albumOfTrack?.name,
                    release_date: trackData.releaseDate?.isoString || ''
                  },
                  artists: trackData.artists.items.map(artist => ({
                    name: artist.profile.name,
                    uri: artist.uri
                  })),
                  durationMs: trackData.duration?.totalMilliseconds || 0,
                  type: trackData.__typename,
                  isVideo: isVideo,
                  track: trackData?.trackNumber || 1,
                  year: trackData.releaseDate?.isoString === '0' ? 0 : Number(trackData.releaseDate?.isoString.split('-')[0]),
                  disc: trackData?.discNumber || 0,
                  playable: playable,
                  image: trackData.albumOfTrack?.coverArt?.sources
                    ?.find(s => s.width === 640)?.url || '',
                  isChecked: !!(playable && !isVideo)
                };
              });

              return {
                id: artistUnion.id || "",
                image: coverImage,
                name: trackListName,
                description: '',
                type: artistUnion.__typename,
                uri: artistUnion.uri,
                releaseDate: '',
                tracks: {
                  limit: topTracks.pagingInfo?.limit,
                  offset: topTracks.pagingInfo?.offset,
                  total: topTracks.totalCount,
                  items: tracks
                }
              };
            }
            
             function transformAlbumData(rawData) {
                const data = rawData.data?.albumUnion;
                if (!data) throw new Error("INVALID_ALBUM_DATA");

                // 封面图处理(取最大尺寸)
                const coverImage = data.coverArt?.sources?.sort((a, b) => (b.width || 0) - (a.width || 0))?.[0]?.url || '';

                // 发行日期格式化
                const releaseDate = data.date?.year 
                        ? String(data.date.year) + '-' + String(data.date.month || '').padStart(2, '0')
                        : '0';

                // 处理曲目列表
                const tracks = (data.tracksV2?.items || []).map((item, index) => {
                    const track = item.track || {};
                    const playable = track.playability?.playable ?? true;
                    const isVideo = track.podcastV2?.data?.mediaType === 'MIXED' || track.mediaTypes?.includes('VIDEO');
                    return {
                        id: track.uri?.split(':')?.pop() ,
                        name: track.name || "Untitled",
                        uri: track.uri || "",
                        album: {
                            name: data.name || "",
                            release_date: releaseDate
                        },
                        artists: (track.artists?.items || []).map(artist => ({
                            name: artist.profile?.name || "Unknown Artist",
                            uri: artist.uri || ""
                        })),
                        durationMs: track.duration?.totalMilliseconds || 0,
                        isVideo: false,
                        track: track?.trackNumber || 1,
                        year: releaseDate === '0' ? 0 : Number(releaseDate?.split('-')[0]),
                        disc: track?.discNumber || 0,
                        playable: playable,
                        image: track.albumOfTrack?.coverArt?.sources
                            ?.find(s => s.width === 640)?.url || coverImage,
                        isChecked: !!(playable && !isVideo)
                    };
                });

                // 主艺术家信息
                const mainArtist = data.artists?.items?.[0]?.profile || {};

                return {
                        id: data.id || data.uri?.split(':').pop() || "",
                        name: data.name || "Unnamed Album",
                        type: data.type || "ALBUM",
                        uri: data.uri || "",
                        image: coverImage,
                        releaseDate: releaseDate,
                        totalTracks: data.tracksV2?.totalCount || tracks.length,
                        artist: {
                            name: mainArtist.name || "Various Artists",
                            uri: data.artists?.items?.[0]?.uri || ""
                        },
                        description: data.copyright?.items?.[0]?.text || "", 
                        tracks: {
                            items: tracks,
                            limit: data.tracksV2?.pagingInfo?.limit || 100,
                            offset: data.tracksV2?.pagingInfo?.offset || 0,
                            total: Math.max(tracks.length, data.tracksV2?.totalCount || 0)
                        } 
                }; 
            }
               
            function transformTrackData(rawData) {
                const track = rawData.data.trackUnion;
                
                // 处理专辑封面（取最大尺寸）
                const coverImage = track.albumOfTrack?.coverArt?.sources?.sort((a, b) => (b.width || 0) - (a.width || 0))?.[0]?.url || '';
                
                // 处理发行日期（格式化为YYYY-MM-DD）
                const albumDate = track.albumOfTrack?.date;
                let releaseDate = '';
                if (albumDate) {
                    const year = albumDate.year || '';
                    const month = String(albumDate.month || '').padStart(2, '0');
                    const day = String(albumDate.day || '').padStart(2, '0');
                    releaseDate = [year, month, day].filter(Boolean).join('-');
                }

                // 构建单曲对象（作为tracks.items中的唯一项）
                const playable = track.playability?.playable ?? true;
                const isVideo = track.podcastV2?.data?.mediaType === 'MIXED' || track.mediaTypes?.includes('VIDEO');

                const artists = track.artists || track.firstArtist || []; 
                const trackItem = {
                    id: track.uri.split(':').pop(),
                    playlist: track.albumOfTrack?.name || '', // 所属专辑名作为playlist字段
                    name: track.name,
                    uri: track.uri,
                    album: {
                        name: track.albumOfTrack?.name || '',
                        release_date: releaseDate
                    },
                    artists: artists.items.map(artist => ({
                        name: artist.profile.name,
                        uri: artist.uri
                    })),
                    durationMs: track.duration?.totalMilliseconds || 0,
                    type: track.__typename,
                    isVideo: isVideo,
                    track: track?.trackNumber || 1,
                    year: track.albumOfTrack?.date?.year || 0,
                    disc: track?.discNumber || 0,
                    playable: playable,
                    image: track.albumOfTrack?.coverArt?.sources?.find(s => s.width === 640)?.url || coverImage,
                    isChecked: playable && !isVideo
                };

                // 返回与其他transform函数一致的结构
                return {
                    id: track.id || track.uri.split(':').pop(),
                    image: coverImage,
                    name: track.name, // 顶层名称为单曲名
                    description: '', // 无描述
                    type: track.__typename,
                    uri: track.uri,
                    releaseDate: releaseDate, // 使用专辑发行日期
                    tracks: {
                        items: [trackItem], // 单曲作为唯一项
                        limit: 1,
                        offset: 0,
                        total: 1
                    }
                };
            }
            
            function transformEpisodeData(rawData) {
                const episode = rawData.data?.episodeUnionV2;
                if (!episode) throw new Error("INVALID_EPISODE_DATA");

                // region 封面图处理
                const coverSources = episode.coverArt?.sources || [];
                const sortedCovers = [...coverSources].sort((a, b) => (b.width || 0) - (a.width || 0));
                const coverImage = sortedCovers[0]?.url || '';
                // endregion

                // region 日期处理
                const releaseDate = episode.releaseDate ? [
                    episode.releaseDate.year,
                    String(episode.releaseDate.month || 1).padStart(2, '0'),
                    String(episode.releaseDate.day || 1).padStart(2, '0')
                ].join('-') : '0';
                // endregion

                // region 所属节目信息
                const show = episode.showOrAudiobook?.data || {};
                const showPublisher = show.publisher?.name || '';
                const isVideo = episode.podcastV2?.data?.mediaType === 'MIXED' || episode.mediaTypes?.includes('VIDEO');
                const playable = episode.playability?.playable ?? true;
                
                // endregion

                // region 构建单集对象
                const episodeItem = {
                    id: episode.id || episode.uri?.split(':').pop() || "",
                    playlist: show.name || "", // 所属节目名称作为playlist字段
                    name: episode.name || "Untitled Episode",
                    uri: episode.uri || "",
                    album: {
                        name: show.name || "", // 节目名称作为专辑名
                        release_date: releaseDate
                    },
                    artists: showPublisher ? [{
                        name: showPublisher,
                        uri: show.uri || "" // 节目URI可能不存在
                    }] : [],
                    durationMs: episode.duration?.totalMilliseconds || 0,
                    type: episode.__typename || "EPISODE",
                    isVideo: isVideo, 
                    track: 1,
                    year: releaseDate === '0' ? 0 : Number(releaseDate.split('-')[0]),
                    disc: episode?.discNumber || 0,
                    playable: playable ?? true,
                    image: coverImage,
                    isChecked: playable && !isVideo
                };
                // endregion

                // region 返回统一数据结构
                return {
                    id: episode.id || episode.uri?.split(':').pop() || "",
                    image: coverImage,
                    name: show.name || episode.name || "Unnamed Episode",
                    description: episode.description?.replace(/<[^>]+>/g, '') || "", // 去除HTML标签
                    type: "EPISODE",
                    uri: episode.uri || "",
                    releaseDate: releaseDate,
                    tracks: {
                        items: [episodeItem], // 单集自身作为唯一项
                        limit: 1,
                        offset: 0,
                        total: 1
                    }
                };
            }
            
            function transformShowData(rawData) {
                const show = rawData.data?.podcastUnionV2;
                if (!show) throw new Error("INVALID_SHOW_DATA");

                // region 封面图处理
                const coverSources = show.coverArt?.sources || [];
                const sortedCovers = [...coverSources].sort((a, b) => (b.width || 0) - (a.width || 0));
                const coverImage = sortedCovers[0]?.url || '';
               
                const showPublisher = show.publisher?.name || "Unknown Publisher";
                const latestEpisode = show.pages?.items?.[0]?.entity?.data;
                const releaseDate = latestEpisode?.releaseDate?.isoString?.split('T')[0] || show.releaseDate?.isoString?.split('T')[0] || "0";
               
              
                // region 分集处理
                const episodes = show.pages?.items?.map(item => {
                    const episode = item.entity?.data;
                    if (!episode) return null;
                    
                    const playable = episode.playability?.playable ?? true;
                    const isVideo = episode.podcastV2?.data?.mediaType === 'MIXED' || episode.mediaTypes?.includes('VIDEO') || false;
                    
                    return {
                        id: episode.id || episode.uri?.split(':').pop() || "",
                        playlist: show.name || "",
                        name: episode.name || "Untitled Episode",
                        uri: episode.uri || "",
                        album: {
                            name: show.name || "", // 节目名称作为专辑名
                            release_date: releaseDate
                        },
                        artists: showPublisher ? [{ name: showPublisher, uri: show.uri || ""}] : [],
                        durationMs: episode.duration?.totalMilliseconds || 0,
                        playable: playable,
                        isVideo: isVideo,
                        track: episode?.trackNumber || 1,
                        year: releaseDate === '0' ? 0 : Number(releaseDate.split('-')[0]),
                        disc: episode?.discNumber || 0,
                        image: episode.coverArt?.sources?.[0]?.url || coverImage,
                        releaseDate: episode.releaseDate?.isoString?.split('T')[0] || "",
                        isChecked: playable && !isVideo
                    };
                }).filter(Boolean) || [];
                // endregion

                // region 构建节目对象
                return {
                    id: show.id || show.uri?.split(':').pop() || "",
                    image: coverImage,
                    name: show.name || "Unnamed Show",
                    description: show.description?.replace(/<[^>]+>/g, '') || "",
                    type: "SHOW",
                    uri: show.uri || "",
                    releaseDate: "", // 节目无单一发行日期
                    tracks: {
                        items: episodes,
                        limit: show.pages?.items?.length || 0,
                        offset: 0,
                        total: show.pages?.totalCount || 0
                    }
                };
            }
            

            try {
                const query = $body;
                const fetchUrl = "$jsUrl";
                const type = "$transformType";
                
                query.variables = query.variables || {};
                query.variables.uri = "spotify:" + type + ":$jsId";

                const response = await fetch(fetchUrl, {
                    method: 'POST',
                    headers: { $headersJs },
                    body: JSON.stringify(query)
                });

                const json = await response.json();
                console.log("postTrackListJsCode json:", JSON.stringify(json));

                let data;
                if (type === 'playlist') {
                    data = transformSpotifyPlaylistData(json);
                } else if (type === 'artist') {
                    data = transformSpotifyArtistData(json);
                } else if (type === 'album') {
                    data = transformAlbumData(json);
                } else if (type === 'track') {
                    data = transformTrackData(json);
                } else if (type === 'episode') {
                    data = transformEpisodeData(json);
                } else if (type === 'show') {
                    data = transformShowData(json);
                } else {
                    throw new Error("Unknown transformType: " + type);
                }

                AndroidBridge.onTrackList(JSON.stringify(data));
            } catch (error) {
                console.log("postTrackListJsCode error:", JSON.stringify(error));
                AndroidBridge.onError(error.toString());
                throw error;
            }
        })();
    """.trimIndent()
    // Each transform in the inline script maps its reply into id, image, name, description, type,
    // uri, releaseDate and tracks {limit, offset, total, items}. Cover images take the widest
    // source, sorted by width in descending order with a missing width counted as 0. Years come
    // from the text before the first dash, e.g. 2021-03 gives 2021 and '0' gives 0. Album dates
    // are the year plus a zero-padded month, so month 3 gives 2021-03 and no month gives 2021-00.
    // Playlist entries that are neither Track nor Episode are dropped, while track and episode
    // results hold one item with total 1.
    Logger.d("evaluateJs postTrackListJsCode 1: ${postTrackListJsCode}")
    // 替换模板
    val readTrackListJsCode = ScriptCache.readCachedScript(context, "postTrackListJsCode.js")
        ?.replace("__BODY__", body)
        ?.replace("__URL__", jsUrl)
        ?.replace("__TRANSFORMTYPE__", transformType)
        ?.replace("__ID__", jsId)
        ?.replace("__HEADERJS__", headersJs)
    // The cached template, if any, has its placeholders filled with the same values the inline
    // script embeds: the raw JSON body, the escaped URL and id, the transform type and the header
    // pairs. When the file could not be read, every replace is skipped and the result stays null.
    Logger.d("evaluateJs postTrackListJsCode 2: ${readTrackListJsCode}")
    // Only a non-empty filled template replaces the inline script; a null or empty read keeps the
    // inline version.
    if (!readTrackListJsCode.isNullOrEmpty()) {
        postTrackListJsCode = readTrackListJsCode
    }
    Logger.d("evaluateJs postTrackListJsCode: ${postTrackListJsCode}")
    // trimIndent removes common leading indentation and blank first and last lines. The inline
    // script is already trimmed, so this mainly affects the cached template, and only its
    // whitespace changes.
    val finalJs = postTrackListJsCode.trimIndent()
    Logger.d("evaluateJs getTrackList code  : ${finalJs}")
    // The script's own completion value is not used here. Results come back through
    // AndroidBridge.onTrackList with the reshaped object as a JSON string, or through
    // AndroidBridge.onError with the error text, after which the inline script rethrows. A reply
    // that is not JSON, has an unknown type or lacks a field a transform dereferences fails inside
    // the try and takes the error path.
    evaluateJs(finalJs)
    // Suspends until the deferred stored at the start is completed and returns that value
    // unchanged as Any?. Cancelling the caller cancels the wait.
    return deferred.await()
}

/**
 * Escapes a string for use inside an existing double-quoted JS literal. JSONObject.quote adds the
 * surrounding quotes along with escapes, and the substring drops only those two outer quotes. For
 * example, input a"b returns a\"b, and an empty string returns an empty string.
 */
private fun jsStringContent(value: String): String {
    val quoted = JSONObject.quote(value)
    // quote always returns at least the two quote characters, so the indices 1 and length - 1 are
    // valid even for empty input.
    return quoted.substring(1, quoted.length - 1)
}
