// Stand-in for FunctionScript's variable store, a separate library that is not published.
package com.caponate.functionscript.variables

object VariableManager {

    class VariableManagerNotStartedException : Exception()

    private var variables: HashMap<String, String>? = null

    fun start() {
        variables = HashMap()
    }

    private fun started() = variables ?: throw VariableManagerNotStartedException()

    fun setString(name: String, value: String) {
        started()[name] = value
    }

    fun getString(name: String): String = started()[name] ?: ""
}
