/*
 * A single-method callback that receives an activity's result of type O.
 */
package FenlaVio

fun interface ActivityResultCallback<O> {

    public fun onActivityResult(result: O)
}
