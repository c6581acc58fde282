package app.descriptor.table

/** Describes one ad source: the name its requests are made under. */
interface Descriptor {
    val name: String
}
