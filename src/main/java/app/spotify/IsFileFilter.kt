/*
 * Predicate for File.walk that keeps regular files and skips directories.
 */
package app.spotify

import java.io.File

 object IsFileFilter : (File) -> Boolean {
     override fun invoke(file: File): Boolean {
         return file.isFile
     }
 }
