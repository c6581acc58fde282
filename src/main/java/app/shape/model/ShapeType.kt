package app.shape.model

/** The outline of a drawn shape. */
enum class ShapeType { RECTANGLE }
