/*
 * Static helpers that resolve a set operand from a variable, a database lookup or a literal,
 * URL-encode text, find the app's database file path and fetch a remote file's version number over
 * a URL connection.
 */
package com.alvetra.caponate.kt.util

import com.caponate.functionscript.variables.VariableManager
import com.alvetra.caponate.ApplicationContextProvider
import com.alvetra.caponate.action.Action
import com.alvetra.caponate.interfaces.DataSource
import com.alvetra.caponate.resource.CollectionResource
import com.alvetra.caponate.util.URLParser
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLConnection
import java.net.URLEncoder

class Util {

    companion object {

        fun replaceFieldsAndVariables(source: DataSource?, string: String, fieldsFlag: Boolean, variablesFlag: Boolean, thirdFlag: Boolean, action: Action?): String {
            return string
        }

        @Throws(VariableManager.VariableManagerNotStartedException::class)
        fun getStringValueForSet(resource: CollectionResource?, operand: String): String {
            var value = ""

            // The prefix picks the source, so "{count}" reads the variable count. Every brace is
            // stripped, not only the outer pair, and the closing character is never checked.
            if (operand.startsWith("{"))
            {
                value = VariableManager.getString(operand.replace("{", "").replace("}", ""))
            }
            else if (operand.startsWith("("))
            {
                value = com.alvetra.caponate.util.Util.getStringValueFromDatabase(resource, operand.replace("(", "").replace(")", ""))
            }
            else
            {
                value = operand
            }

            return value
        }

        fun encode(text: String?): String {
            return try {
                // Spaces become "+", and an encoding failure returns an empty string instead of
                // throwing.
                URLEncoder.encode(text, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                ""
            }

        }

        fun getDatabasePath(name: String?): String? {
            // The path comes from the context held by ApplicationContextProvider, so that provider
            // must already hold a context when this is called.
            return ApplicationContextProvider.getContext().getDatabasePath(name).absolutePath
        }

        // asks the server for the version of the file named by the last segment of the url, -1 on failure
        fun getRemoteVersion(url: String, timeout: Int): Int {
            val hash = url.substring(url.lastIndexOf("/") + 1)
            val endpoint = url.substring(0, url.lastIndexOf("/") + 1)

            var remoteVersion = -1

            try {
                val version_url = URL(URLParser.parse(endpoint + "getVersionByHash/" + hash))

                val connection: URLConnection = version_url.openConnection()

                // URLConnection reads these in milliseconds, and the same timeout applies to
                // connecting and to reading.
                connection.connectTimeout = timeout
                connection.readTimeout = timeout

                val remote_version_is = connection.getInputStream()
                // use closes the stream even when reading or parsing fails.
                val version: String = remote_version_is.use { com.alvetra.caponate.util.Util.readFullString(it) }
                remoteVersion = Integer.parseInt(version)
            } catch (e: Exception) {

                e.printStackTrace()
            }

            return remoteVersion
        }
    }

}
