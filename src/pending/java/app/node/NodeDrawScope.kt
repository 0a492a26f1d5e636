package app.node

typealias NodeDrawScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope
