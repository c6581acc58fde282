package app.databinding.binder.result

/** Marks an ad request made from a dialog whose result the dialog reports back. */
class ResultPayload
