package app.route.resolver

/** The keys of the reward flows: the state a reward dialog shows and the key the route service resolves to a page. */
enum class CountdownState {
    KEY_A, KEY_B, KEY_C, KEY_D,
    DEFAULT, NONE, IDLE, READY, COUNTING, EXPIRED, EMPTY, RUNNING, ENABLED, DISABLED,
    ENTRY, TASK, LOGGED_IN, NEW_DAY, SAME_DAY, STORED_ROUTE,
    LEVEL_1, LEVEL_4, LEVEL_20, LEVEL_75, CONFIG_DB, CACHE_DB
}
