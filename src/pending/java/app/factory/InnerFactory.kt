/*
 * Exposes a lambda that creates a fresh SessionRepository on every call, never reusing one.
 */
package app.factory

import app.data.page.load.SessionRepository

val innerFactory: () -> SessionRepository = { SessionRepository() }
