package app.draw

typealias DrawScope = androidx.compose.ui.graphics.drawscope.DrawScope
