/*
 * Checks Util under Robolectric: the database path suffix, form encoding, placeholder
 * pass-through, cursor and variable lookups, and a version number read from a local HTTP server.
 */
package com.alvetra.caponate.kt.util

import android.database.MatrixCursor
import com.alvetra.caponate.resource.CollectionResource
import com.caponate.functionscript.variables.VariableManager
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class UtilTest {

    @Test
    fun databasePathEncodeAndReplace() {
        assertTrue(Util.getDatabasePath("shop.db")!!.endsWith("/databases/shop.db"))
        // Form-style encoding turns a space into '+' and '&' into %26.
        assertEquals("a+b%26c", Util.encode("a b&c"))
        assertEquals("{x}", Util.replaceFieldsAndVariables(null, "{x}", true, true, true, null))
    }

    @Test
    fun stringValueForSet() {
        // The variable store throws until it is started, so start() must precede setString.
        VariableManager.start()
        VariableManager.setString("ab", "7")
        val cursor = MatrixCursor(arrayOf("price")).apply { addRow(arrayOf("1")); addRow(arrayOf("2")) }
        // Position 1 is the second row, so "(price)" is expected to read "2".
        cursor.moveToPosition(1)
        val resource = CollectionResource(cursor)
        assertEquals("7", Util.getStringValueForSet(resource, "{a}b}"))
        assertEquals("2", Util.getStringValueForSet(resource, "(price)"))
        assertEquals("3", Util.getStringValueForSet(resource, "3"))
    }

    @Test
    fun remoteVersion() {
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/f/getVersionByHash/a b") {
            // A length of 2 matches the two bytes of "12".
            it.sendResponseHeaders(200, 2)
            it.responseBody.use { body -> body.write("12".toByteArray()) }
        }
        server.start()
        val folder = "http://127.0.0.1:${server.address.port}/f/"
        assertEquals(12, Util.getRemoteVersion(folder + "a b", 5000))
        // No context matches this path, so the server answers 404 and -1 is expected.
        assertEquals(-1, Util.getRemoteVersion(folder + "zz", 5000))
        server.stop(0)
    }
}
