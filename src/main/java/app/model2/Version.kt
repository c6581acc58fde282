/*
 * Data-class version value whose patch defaults to zero and stable to false.
 */
package app.model2

data class Version(val major: Int, val minor: Int, val patch: Int = 0, val label: String, val stable: Boolean = false)
{

}
