package app.span

/** What an EditWatcher is given to style the text it watches. */
interface ComposeScope
