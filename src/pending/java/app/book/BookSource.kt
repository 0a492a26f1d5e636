package app.book

/**
 * The book source under the name AppDataUtils stores it as: the one class is BookApi (J2's decision in
 * shared.md). The column names it uses for BookApi's fields are extension properties in app.image.
 */
typealias BookSource = BookApi
