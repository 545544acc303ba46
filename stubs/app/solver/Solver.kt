// Stand-in for ConstraintLayout's LinearSystem (constraintlayout-core), with the two calls
// ChatRequestMapper makes: a variable per anchor, and equalities that fix a variable's value.
package app.solver

class Solver {
    class Variable(val owner: Any)

    val values = HashMap<Variable, Int>()

    fun createVariable(owner: Any) = Variable(owner)

    fun addEquality(variable: Variable?, value: Int) {
        values[variable!!] = value
    }
}
