package app.shell

/** The kernel's version, as the shell's `uname -r` gives it. */
object ShellRunner {
    @JvmStatic
    fun getOutput(): String? = System.getProperty("os.version")
}
