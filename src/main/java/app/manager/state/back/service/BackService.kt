package app.manager.state.back.service

/** The service that com.ixletro.sdk.StartupInitializer finds by route; the first commit calls nothing on it. */
interface BackService
