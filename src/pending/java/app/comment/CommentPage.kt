package app.comment

/** The comment list page of the comment pager under the name the comment span uses. */
typealias CommentPage = CommentView
