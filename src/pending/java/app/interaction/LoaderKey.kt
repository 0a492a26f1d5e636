package app.interaction

/** Where a loaded image came from (Glide's DataSource). */
typealias LoaderKey = com.bumptech.glide.load.DataSource
