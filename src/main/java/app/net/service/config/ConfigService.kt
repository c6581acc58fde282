package app.net.service.config

/** The client's config: its version and country, which the request signing sends. */
interface ConfigService {
    fun getConfig(): Config?

    class Config(val clientVersion: String, val countryCode: String)
}
