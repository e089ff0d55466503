package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.download.ResultCollector
import app.scripts.AndroidBridge
import app.scripts.SpotifySession
import app.spotify.LoginState
import app.spotify.MainViewModel
import app.spotify.injectFetchHookWhenLoaded
import app.spotify.WebChromeHandler
import app.spotify2.SpotifyTrackFetcher
import app.ui.binding.FragmentHomeBinding
import kotlinx.coroutines.launch

/**
 * The home tab: the service's web player in a WebView, its title bar (home, back, forward, log in),
 * the parse button with its progress, and the track dialog a parse opens.
 */
class HomeFragment : LocalizedFragment() {
    lateinit var viewModel: MainViewModel
    lateinit var binding: FragmentHomeBinding
    var dialog: LoginDialog? = null
    var parseStartTime = 0L
    var currentUrl: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        val session = SpotifySession(requireActivity().application)
        val webView = binding.webView
        session.webView = webView
        viewModel.webOperator = session
        SpotifyTrackFetcher.webOperator = session

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = WebChromeHandler(viewModel)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                viewModel.pageReady = false
                viewModel.viewModelScope.launch { injectFetchHookWhenLoaded(viewModel, url) }
            }

            override fun onPageFinished(view: WebView, url: String) {
                viewModel.pageReady = true
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    viewModel.loginPending = true
                    viewModel.loginState.value = LoginState.LOGIN_ERROR
                }
            }
        }
        webView.addJavascriptInterface(AndroidBridge(session), "AndroidBridge")
        webView.setOnScrollChangeListener(TopScrollListener(this))
        val swipes = GestureDetector(requireContext(), SwipeNavListener(this))
        webView.setOnTouchListener { _, event -> swipes.onTouchEvent(event); false }
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loginLoading.value = true
            webView.reload()
        }

        binding.homeImage.setOnClickListener(NavClickListener(this, 0))
        binding.arrowLeft.setOnClickListener(NavClickListener(this, 1))
        binding.arrowRight.setOnClickListener(NavClickListener(this, 2))
        binding.actionDown.setOnClickListener(NavClickListener(this, 3))
        binding.tryAgain.setOnClickListener(NavClickListener(this, 4))
        binding.loginButton.setOnClickListener(NavClickListener(this, 5))
        binding.gotIt.setOnClickListener(NavClickListener(this, 6))
        binding.appName.setOnClickListener(NavClickListener(this, 7))

        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { ProgressFlowCollector(this@HomeFragment).run() }
        scope.launch { CanGoBackFlowCollector(this@HomeFragment).run() }
        scope.launch { CanGoForwardFlowCollector(this@HomeFragment).run() }
        scope.launch { PlaylistDataFlowCollector(this@HomeFragment).collect() }
        scope.launch { LoginLoadingFlowCollector(this@HomeFragment).collect() }
        scope.launch { LoginStateFlowCollector(this@HomeFragment).collect() }
        scope.launch { ParseProgressFlowCollector(this@HomeFragment).collect() }
        scope.launch { collectLoginStatus(this@HomeFragment, this) }
        scope.launch { hideLoginTip(this@HomeFragment) }
        scope.launch { viewModel.isLoggedInFlow.collect(ResultCollector(1, this@HomeFragment, this)) }

        binding.homeImage.performClick()
    }

    /** The page's load progress; the bar goes once the page is loaded. */
    fun updateProgressBar(progress: Int) {
        binding.progressBar.progress = progress
        binding.progressBar.visibility = if (progress < 100) View.VISIBLE else View.GONE
    }

    override fun applyLocale(context: Context, language: String) {
        localizeViews(binding.root, context)
    }
}
