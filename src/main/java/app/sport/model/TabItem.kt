package app.sport.model

/** A tab of a tab bar, as TabSelectionListener is told of it (the first commit's listener reads none of its members). */
class TabItem
