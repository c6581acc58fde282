package app.descriptor.table

/** A table of ad entries (the ad positions and their sources). */
class EntryTable
