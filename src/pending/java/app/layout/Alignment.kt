package app.layout

// Bias alignments: -1 start/top, 0 center, 1 end/bottom (Compose's BiasAlignment).
typealias Alignment = androidx.compose.ui.BiasAlignment
typealias HorizontalBias = androidx.compose.ui.BiasAlignment.Horizontal
typealias VerticalBias = androidx.compose.ui.BiasAlignment.Vertical
