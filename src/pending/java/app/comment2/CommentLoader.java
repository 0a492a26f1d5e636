/*
 * One two-argument callback type that does five unrelated jobs, chosen by kind, with four untyped
 * fields whose meaning changes per kind. Kinds 0 and 2 take a load state and a JSON page, update
 * the load and page-count states and append parsed comments to a comment list through
 * parseComments. Kind 1 stores a selected comment, its replies and chapter details in
 * CommentScreensKt statics and then hands a LoadSecondPage task to the given coroutine scope. Kind
 * 3 composes a half-width lazy list, and any other kind reads a ZIP extended-timestamp extra field
 * from a little-endian reader into three holders.
 */
package app.comment2;

import android.util.Log;

import androidx.core.view.m_2;
import kotlin.jvm.internal.Intrinsics;

import app.book.Comment;
import app.book.ServiceActions;
import app.bookshelf.CoroutineScope;
import app.bridge.SizeModifiers;
import app.compose.ActionLambda;
import app.compose.remember.Composer;
import app.compose.remember.ComposerImpl;
import app.compose.remember.MutableState;
import app.compose.remember.State;
import app.list.LazyListState;
import app.pager.PagerState;
import app.util2.StringUtils;
import base.Unit;
import com.bumptech.glide.d_2;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import functions.Function2;
import io.LittleEndianReader;
import lambdas.LambdaBase;
import lambdas.SwitchHolder;
import lambdas.ToastUtils;
import modifier.Modifier;
import modifier.ModifierCompanion;
import snapshot.CommentList;
import theme.ThemeConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CommentLoader extends LambdaBase implements Function2 {
    /**
     * Kinds 0 and 2: MutableState holding the LoadState. Kind 1: LoadCommentInfo. Kind 3:
     * MutableState holding a ThemeConfig. Otherwise: SwitchHolder that receives the modified time.
     */
    public final Object state;
    /**
     * Kind 1: SwitchHolder that receives the replies. Kind 3: LazyListState. Otherwise, for the
     * ZIP branch: the LittleEndianReader. Not read by parseComments.
     */
    public final Object target;
    /**
     * Kinds 0 and 2: MutableState holding the page counter. Kind 1: CoroutineScope. Kind 3: list
     * of items. ZIP branch: SwitchHolder for the access time.
     */
    public final Object items;
    /**
     * Kinds 0 and 2: CommentList that receives parsed comments. Kind 1: PagerState. Kind 3:
     * SwitchHolder. ZIP branch: SwitchHolder for the creation time.
     */
    public final Object result;
    public final int kind;

    /**
     * Typed shortcut that fixes kind to 3 and puts each argument in the slot the list branch
     * reads.
     */
    public CommentLoader(MutableState mutableState, LazyListState lazyListState, List list, SwitchHolder switchHolder) {
        super(2);
        this.kind = 3;
        this.state = mutableState;
        this.target = lazyListState;
        this.items = list;
        this.result = switchHolder;
    }

    /**
     * Takes target before state, the reverse of the field order, so argument positions must follow
     * this signature.
     */
    public CommentLoader(Object target, Object state, Object items, Object result, int kind) {
        super(2);
        this.kind = kind;
        this.target = target;
        this.state = state;
        this.items = items;
        this.result = result;
    }

    @Override // functions.Function2
    public final Object invoke(Object first, Object second) {
        // Wrapping the whole dispatch means any throwable from any branch, not just the reader's,
        // is rethrown as is rather than wrapped.
        try {
            Unit unit = Unit.INSTANCE;
            int kind = this.kind;
            Object result = this.result;
            Object items = this.items;
            Object state = this.state;
            Object target = this.target;
            switch (kind) {
                case 0:
                    // Kinds 0 and 2 both go to parseComments, which hand-parses for kind 0 and
                    // uses ServiceActions for every other kind.
                    parseComments((LoadState) first, (String) second);
                    return unit;
                case 1:
                    Comment user = (Comment) first;
                    // A null user or replies argument throws before anything is written; a null
                    // LoadCommentInfo throws only after the comment and replies are already
                    // stored.
                    Intrinsics.checkNotNullParameter(user, "user");
                    Intrinsics.checkNotNullParameter(second, "replys");
                    CommentScreensKt.commentState.setValue(user);
                    SwitchHolder switchHolder = (SwitchHolder) target;
                    switchHolder.value = second;
                    LoadCommentInfo commentInfo = (LoadCommentInfo) state;
                    Intrinsics.checkNotNull(commentInfo);
                    // chapterId becomes the subtitle and paragraph the page index; these statics
                    // are all written before m_2.e0 is called.
                    String subtitle = commentInfo.chapterId;
                    Intrinsics.checkNotNullParameter(subtitle, "<set-?>");
                    CommentScreensKt.subtitle = subtitle;
                    CommentScreensKt.pageIndex = commentInfo.paragraph;

                    String title = commentInfo.title;
                    Intrinsics.checkNotNullParameter(title, "<set-?>");

                    CommentScreensKt.title = title;

                    // commentId is only required to be non-null; it is not copied anywhere here.
                    Intrinsics.checkNotNullParameter(commentInfo.commentId, "<set-?>");
                    CoroutineScope coroutineScope = (CoroutineScope) items;
                    m_2.e0(coroutineScope, null, 0, new LoadSecondPage((PagerState) result, null), 3);
                    return unit;
                case 2:
                    parseComments((LoadState) first, (String) second);
                    return unit;
                case 3:
                    Composer composer = (Composer) first;
                    // Skip test for the two-argument form: if the change bits masked with 11 equal
                    // 2 and the composer may skip, nothing is recomposed.
                    if ((((Number) second).intValue() & 11) == 2) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.isSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return unit;
                        }
                    }
                    Modifier halfWidth = SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 0.5f);
                    MutableState state01 = (MutableState) state;
                    // Theme colour from the state is read here and passed with the half-width
                    // modifier to d_2.A; the row content comes from an ActionLambda over the list,
                    // theme state and holder.
                    ThemeConfig themeState = (ThemeConfig) ((State) state01).getValue();
                    ToastUtils.lazyList(d_2.A(halfWidth, themeState.color), (LazyListState) target, null, false, null, null, null, false, new ActionLambda((List) items, 18, state01, (SwitchHolder) result), composer, 0, 252);
                    return unit;
                default:
                    // ZIP branch: first is the extra field's header id and second its declared
                    // data length in bytes.
                    int intValue = ((Number) first).intValue();
                    long longValue = ((Number) second).longValue();
                    // 21589 is 0x5455; any other header id reads nothing and just returns Unit.
                    if (intValue == 21589) {
                        long expectedLength = 1L;
                        // The flags byte alone needs one byte, so a zero length is rejected before
                        // reading.
                        if (longValue < 1L) {
                            throw new IOException("bad zip: extended timestamp extra too short");
                        }
                        LittleEndianReader reader = (LittleEndianReader) target;
                        int flags = reader.readByte() & 0xff;
                        // Bit 0 marks a modification time, bit 1 an access time, bit 2 a creation
                        // time; each present time adds four bytes.
                        boolean hasModifiedTime = (flags & 1) == 1;
                        boolean hasAccessTime = (flags & 2) == 2;
                        boolean hasCreatedTime = (flags & 4) == 4;

                        // Worked length: flags 0x03 give 1 + 4 + 4 = 9, so a declared length of 8
                        // throws; flags 0x07 need 13.
                        if (hasModifiedTime) {
                            expectedLength = 5L;
                        }
                        if (hasAccessTime) {
                            expectedLength += 4L;
                        }

                        // The creation-time four bytes are added only in this comparison, not to
                        // expectedLength.
                        if (longValue < (hasCreatedTime ? expectedLength + 4L : expectedLength)) {
                            throw new IOException("bad zip: extended timestamp extra too short");
                        }
                        // Times are unsigned 32-bit seconds scaled to milliseconds, so 100 becomes
                        // 100000; they must be read in this order, modified, access, created, to
                        // stay aligned with the bytes.
                        if (hasModifiedTime) {
                            ((SwitchHolder) state).value = reader.readUnsignedInt() * 1000L;
                        }
                        if (hasAccessTime) {
                            ((SwitchHolder) items).value = reader.readUnsignedInt() * 1000L;
                        }
                        if (hasCreatedTime) {
                            ((SwitchHolder) result).value = reader.readUnsignedInt() * 1000L;
                        }
                    }
                    return unit;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Writes the incoming state first; only when it is Suc are the page counter and list touched.
     * Any other state, a null content, or a page that parses to no comments ends with the state
     * overwritten by NoMore, so NoMore is the last value written in those cases.
     */
    public final void parseComments(LoadState loadState, String content) {
        List localFavrorite3;
        LoadState loadStateNoMore = LoadState.NoMore;
        LoadState localFavrorite = LoadState.Suc;
        int kind = this.kind;
        Object result = this.result;
        Object items = this.items;
        Object stateHolder = this.state;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(loadState, "state");
                ((State) ((MutableState) stateHolder)).setValue(loadState);
                if (loadState == localFavrorite) {
                    State state = (State) ((MutableState) items);
                    // The counter rises before the content is examined, so a null or empty Suc
                    // page still counts: 2 becomes 3 even when the result is NoMore.
                    state.setValue(((Number) state.getValue()).intValue() + 1);
                    if (content != null) {
                        CommentList commentList1 = (CommentList) result;
                        ArrayList localFavrorite2 = new ArrayList();
                        // In this branch a parse error or a non-array top level is not caught and
                        // propagates out of invoke.
                        JsonArray localFavrorite4 = JsonParser.parseString(content).getAsJsonArray();
                        Intrinsics.checkNotNullExpressionValue(localFavrorite4, "parseString(json).asJsonArray");
                        Iterator<JsonElement> iterator = localFavrorite4.iterator();
                        while (iterator.hasNext()) {
                            JsonElement jsonElement =  iterator.next();
                            String str = jsonElement.toString();
                            Intrinsics.checkNotNullExpressionValue(str, "it.toString()");
                            // Each raw element is logged at error level under the tag FRead before
                            // it is parsed.
                            Log.e("FRead", str);
                            Comment user = new Comment();
                            JsonObject json = jsonElement.getAsJsonObject();
                            Intrinsics.checkNotNullExpressionValue(json, "json");
                            // An element for which d_2.f0 gives no id is dropped entirely; for the
                            // other string fields a null result is replaced by an empty string.
                            String id = d_2.f0(json, "id");
                            if (id == null) {
                            } else {
                                user.id = id;
                                String userName = d_2.f0(json, "userName");
                                if (userName == null) {
                                    userName = "";
                                }
                                user.userName = userName;
                                String userImg = d_2.f0(json, "userImg");
                                if (userImg == null) {
                                    userImg = "";
                                }
                                user.userImg = userImg;
                                String commentContent = d_2.f0(json, "content");
                                if (commentContent == null) {
                                    commentContent = "";
                                }
                                user.content = commentContent;

                                String date = d_2.f0(json, "date");
                                if (date == null) {
                                    date = "";
                                }
                                user.date = date;
                                Integer localFavrorite7 = d_2.b0(json, "digg");
                                // Missing digg and replyCount default to 0.
                                user.digg = localFavrorite7 != null ? localFavrorite7.intValue() : 0;

                                Integer localFavrorite8 = d_2.b0(json, "disagree");
                                if (localFavrorite8 != null) {
                                    localFavrorite8.intValue();
                                }

                                String local = d_2.f0(json, "local");
                                if (local == null) {
                                    local = "";
                                }
                                user.local = local;

                                Integer localFavrorite9 = d_2.b0(json, "replyCount");
                                user.replyCount = localFavrorite9 != null ? localFavrorite9.intValue() : 0;

                                // image may be one string, an array of strings, or an array that
                                // also contains arrays of strings, which are flattened one level;
                                // entries that are neither primitives nor arrays are ignored.
                                if (json.has("image")) {
                                    JsonElement localFavrorite10 = json.get("image");
                                    boolean isJsonArray = localFavrorite10.isJsonArray();
                                    ArrayList localFavrorite11 = user.images;
                                    if (isJsonArray) {
                                        Iterable asJsonArray = localFavrorite10.getAsJsonArray();
                                        if (asJsonArray != null) {
                                            Iterator<JsonElement> localFavrorite12 = asJsonArray.iterator();
                                            while (localFavrorite12.hasNext()) {
                                                JsonElement localFavrorite13 =  localFavrorite12.next();
                                                if (localFavrorite13.isJsonArray()) {
                                                    Iterable nestedArray = localFavrorite13.getAsJsonArray();
                                                    Intrinsics.checkNotNullExpressionValue(nestedArray, "it.asJsonArray");
                                                    Iterator<JsonElement> nestedIterator = nestedArray.iterator();
                                                    while (nestedIterator.hasNext()) {

                                                        JsonElement localFavrorite14 =  nestedIterator.next();

                                                        if (localFavrorite14.isJsonPrimitive()) {
                                                            localFavrorite11.add(localFavrorite14.getAsString());
                                                        }
                                                    }
                                                } else if (localFavrorite13.isJsonPrimitive()) {
                                                    localFavrorite11.add(localFavrorite13.getAsString());
                                                }
                                            }
                                        }
                                    } else if (localFavrorite10.isJsonPrimitive()) {
                                        String asString = localFavrorite10.getAsString();
                                        // Only a lone string is checked for emptiness and
                                        // blankness; strings inside arrays are added as they are.
                                        if (asString != null && asString.length() != 0 && !StringUtils.isBlank(asString)) {
                                            localFavrorite11.add(asString);
                                        }
                                    }
                                }
                                if (json.has("replys")) {

                                    JsonArray asJsonArray2;

                                    // Replies are parsed only when replys is a non-empty JSON
                                    // array; null, a non-array or an empty array leaves the reply
                                    // list unchanged.
                                    if (!json.has("replys") || json.get("replys").isJsonNull() || !json.get("replys").isJsonArray() || json.get("replys").getAsJsonArray().isEmpty()) {

                                        asJsonArray2 = null;

                                    } else {

                                        asJsonArray2 = json.get("replys").getAsJsonArray();

                                    }


                                    if (asJsonArray2 != null) {
                                        List comment =

                                                ServiceActions.parseComments(asJsonArray2);
                                        // Nested replies go through ServiceActions.parseComments,
                                        // not this hand parser.
                                        user.replies.addAll(comment);
                                    }
                                }
                                localFavrorite2.add(user);
                            }
                        }
                        // A non-empty batch is appended and returns with the state still Suc; an
                        // empty one falls through to NoMore.
                        if (!localFavrorite2.isEmpty()) {
                            commentList1.addAll(localFavrorite2);
                            return;
                        }
                    }
                }
                ((State) ((MutableState) stateHolder)).setValue(loadStateNoMore);
                return;
            default:
                Intrinsics.checkNotNullParameter(loadState, "state");
                ((State) ((MutableState) stateHolder)).setValue(loadState);
                if (loadState == localFavrorite) {
                    State state2 = (State) ((MutableState) items);
                    state2.setValue(((Number) state2.getValue()).intValue() + 1);
                    if (content != null) {
                        CommentList localFavrorite15 = (CommentList) result;
                        try {
                            // Here any exception during parsing is treated as an empty page, so a
                            // malformed response ends in NoMore instead of throwing.
                            JsonArray localFavrorite6 = JsonParser.parseString(content).getAsJsonArray();
                            Intrinsics.checkNotNullExpressionValue(localFavrorite6, "parseString(json).asJsonArray");
                            localFavrorite3 = ServiceActions.parseComments(localFavrorite6);
                        } catch (Exception e) {
                            localFavrorite3 = new ArrayList();
                        }
                        if (!localFavrorite3.isEmpty()) {
                            localFavrorite15.addAll(localFavrorite3);
                            return;
                        }
                    }
                }
                ((State) ((MutableState) stateHolder)).setValue(loadStateNoMore);
                return;
        }
    }

    // Lets checked exceptions from the reader pass through the unchecked invoke signature.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw in front.
        throw (T) thrown;
    }
}
