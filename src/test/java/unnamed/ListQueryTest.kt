/*
 * Runs ListQuery over an in-memory SQLite table of three priced items, through an EntityDao that
 * reads the first column as a string. It checks that bound parameters filter and order the rows,
 * and that a query refuses to run on a thread other than the one that made it. It also checks that
 * forCurrentThread gives each thread a query of its own.
 */
package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ListQueryTest {

    /**
     * SQLiteDatabase.create(null) gives a database held in memory, and JUnit builds a fresh test
     * instance, so a fresh table, for each test method.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE item (name TEXT, price INTEGER)")
        for ((name, price) in listOf("a" to 1, "b" to 5, "c" to 9)) execSQL("INSERT INTO item VALUES (?, ?)", arrayOf(name, price))
    }

    private val dao = object : EntityDao<String, Long>(db) {
        override fun readEntity(cursor: Cursor): String = cursor.getString(0)
    }

    @Test
    fun listsTheRowsItsSqlSelectsWithItsParameters() {
        // price > 2 keeps b (5) and c (9), and DESC puts c first.
        val query = ListQuery.query(dao, "SELECT name FROM item WHERE price > ? ORDER BY name DESC", arrayOf(2), -1, -1)
        assertEquals(listOf("c", "b"), query.executeList())
    }

    @Test
    fun eachThreadUsesItsOwnQuery() {
        val query = ListQuery.query(dao, "SELECT name FROM item WHERE price < ? ORDER BY name", arrayOf(6), -1, -1)
        var error: Throwable? = null
        var rows: List<String>? = null
        thread {
            error = runCatching { query.executeList() }.exceptionOrNull()
            rows = query.builder.forCurrentThread().executeList()
        }.join()
        // The query made on the test thread throws IllegalStateException when it is run from the
        // new thread.
        assertTrue(error is IllegalStateException)
        assertEquals(listOf("a", "b"), rows)

        // With the parameter set to 2, only a (price 1) would match. The main thread's
        // forCurrentThread query still returns a and b, so it takes its parameters from the
        // builder and not from this changed array.
        query.parameters[0] = "2"
        assertEquals(listOf("a", "b"), query.builder.forCurrentThread().executeList())
    }
}
