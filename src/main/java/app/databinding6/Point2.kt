package app.databinding6

/** The step screen's progress: [posY] steps counted of the goal [posX]. */
class Point2 {
    var posX = 0
    var posY = 0
}
