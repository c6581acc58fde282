package app.route.resolver

/** The keys of the reward flows that the route service resolves. */
enum class CountdownState { KEY_A, KEY_B, KEY_C, KEY_D }
