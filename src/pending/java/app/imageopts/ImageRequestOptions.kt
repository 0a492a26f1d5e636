package app.imageopts

typealias ImageRequestOptions = com.bumptech.glide.request.RequestOptions
