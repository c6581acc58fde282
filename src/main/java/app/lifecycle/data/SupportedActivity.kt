package app.lifecycle.data

/** Marks the app's own screens, which the activity tracker counts apart. */
interface SupportedActivity
