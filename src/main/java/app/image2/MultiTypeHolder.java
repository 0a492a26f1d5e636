/*
 * Keeps two untyped slots, first and second, whose meaning is chosen by the type field, so one
 * class can serve several unrelated roles: a process-wide kind-0 map-and-counter singleton, a
 * kind-29 lock paired with a list, kind-6 parallel color and stop arrays, a kind-9 ViewPager
 * insets listener, a cache store that wraps bitmaps before delegating, and a cache directory
 * getter built from a Context and an optional folder name. Each constructor fixes the layout of
 * the two slots. Each role method casts them back to the types it expects, so calling a method on
 * a holder built for another role fails at a cast or on a null slot. second is final, while first
 * may be reassigned.
 */
package app.image2;

import app.analysis.LockedList;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

/* Not compiled: imports of the merged library roles commented out below (their classes are not in the tree).
import androidx.appcompat.app.v0_2;
import androidx.appcompat.app.y0_2;
import androidx.core.view.m_2;

import arrays.SmallMap;

import base.BaseKeyPool;

import bitmap.BitmapResource;
import bitmap.BufferedStream;
import bitmap.DecodeCallbacks;
import bitmap.TypedResource;

import bitmappool.ArrayPool;
import bitmappool.BitmapPool;
import bitmappool.KeyPool;
import bitmappool.LinkedEntry;
import bitmappool.PoolStrategy;
import bitmappool.Poolable;
import bitmappool.SizeKey;

import cache.CacheAdapter;
*/
import app.cache2.CacheStore;
import app.cache2.DecoratedCacheFactory;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.request.transition.Transition;
/* Not compiled: imports of the merged library roles commented out below (their classes are not in the tree).

import callback.CallbackResult;
import callback.ResultRunnable;

import cancel.Cancellable;

import check.AppUtils;

import collection.ObjectVector;

import com.bumptech.glide.load.data.d_2;
import com.bumptech.glide.load.data.e_2;
import com.bumptech.glide.manager.s_2;

import decode.HeaderListener;

import diskcache.CacheDirectoryGetter;
import diskcache.DigestHolder;
import diskcache.WriteLock;
import diskcache.WriteLockPool;

import factory.PoolFactory;

import format.ContentFormatter;

import app.util3.UtilityHub;

import input.NodeParent;
import input.PointerId;
import input.PointerNode;
*/

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.lang.ActivityRef;

/* Not compiled: imports of the merged library roles commented out below (their classes are not in the tree).
import layout.LayoutCoordinates;

import app.loader.Decoder;
import loader.HeaderParser;
import loader.Key;
import app.loader.Options;
import app.loader.SampleSizer;

import model.LoadData;
import model.LoaderRegistry;

import node.NodeCoordinates;
import node.NodeList;
import node.PointerInputNode;

import paging.ItemSource;
import paging.PagedItem;
import paging.Selector;

import pools.Pool;

import resource.ApplyContext;
import resource.DataKey;
import resource.FetcherCallback;
import app.resource.ImageOptions;
import resource.SourceGenerator;

import target.CacheTarget;

import tasks.KindedRunnable;

import text.TextProcessor;

import threads.ThreadMap;
import threads.ThreadMaps;

import util.ByteBuffers;
import util.ExceptionCatchingStream;
import util.LruCache;
import util.Util;

import widget.BottomSheetBehavior2;
*/

// Compiled roles: kind 0 (the download request queue), kind 25 (CacheStore), Glide's cache directory
// getter and kind 9 (ViewPager's window-insets listener). The other roles' interfaces (Cancellable, Decoder,
// d_2, PoolStrategy, SampleSizer, DecodeCallbacks, ItemSource, Selector) belong to the merged library roles
// commented out below.
public final class MultiTypeHolder implements CacheStore, DiskLruCacheFactory.CacheDirectoryGetter, OnApplyWindowInsetsListener {
    /**
     * Shared kind-0 holder, null until the first getInstance call assigns it. Being public and
     * non-final, it can be replaced by any code, and getInstance then returns whatever it holds.
     */
    public static MultiTypeHolder instance;
    // Selects which role this holder plays and how first/second are interpreted.
    public int type;
    /**
     * Role-dependent slot: a ConcurrentHashMap for the default kinds, a ReentrantLock for kind 29,
     * the int color array for kind 6, a scratch Rect for kind 9, the Context for the cache
     * directory role and the delegate CacheStore for contains. Kind 28 leaves it null, and since
     * it is not final it may be reassigned after construction.
     */
    public Object first;
    /**
     * Final companion slot: an AtomicInteger, an ArrayList, the float stops, the ViewPager, the
     * DecoratedCacheFactory, the subdirectory name or the wrapped holder, depending on the role.
     * Because it is final, every constructor path must assign it exactly once, which the switch
     * below does in each branch.
     */
    public final Object second;

    /**
     * Builds a holder whose slots depend only on the kind: 29 gets a lock and an empty list, and
     * every other value falls to the default map-and-counter pair. For example, new
     * MultiTypeHolder(0) ends with an empty ConcurrentHashMap in first and an AtomicInteger at 0
     * in second.
     */
    public MultiTypeHolder(int i) {
          // Set before the switch so the requested kind is recorded even when the default branch
          // builds the shared map-and-counter layout for it.
          this.type = i;
        switch (i) {
            /* Not compiled: kinds 1, 4, 5, 14, 15, 16, 18, 24 are merged Compose/Glide internals (SnapshotThreadLocal map, weak-reference set, AttributeStrategy, GroupedLinkedMap, DiskCacheWriteLocker, SafeKeyGenerator...) whose classes are not in the tree; nothing in the app builds these kinds.
            case 1: {
                this.first = new AtomicReference<>(ThreadMaps.EMPTY);
                this.second = new Object();
                break;
            }
            case 4: {
                this.first = new ObjectVector(new Reference[16]);
                this.second = new ReferenceQueue<>();
                break;
            }
            case 5: {
                this.first = new ContentFormatter();

                this.second = new TextProcessor();
                break;
            }
            case 14: {
                this.first = new KeyPool(0);
                this.second = new MultiTypeHolder(15);
                break;
            }
            case 15: {
                this.second = new LinkedEntry(null);
                this.first = new HashMap<>();
                break;
            }
            case 16: {
                this.first = new HashMap<>();
                this.second = new WriteLockPool(0);
                break;
            }
            case 18: {
                this.first = new LruCache(1000L);
                this.second = PoolFactory.threadSafe(10, new y0_2( this, 22));
                break;
            }
            case 24: {
                this.first = new AtomicReference<>();
                this.second = new SmallMap();
                break;
            }
            */
            case 29: {
                // The capacity of 128 only presizes the backing array; the list itself starts
                // empty with size 0.
                this.second = new ArrayList<>(128);
                // Kind 29 pairs this lock in first with the list in second of the same holder; the
                // constructor itself never acquires it.
                this.first = new ReentrantLock();
                break;
            }
            // Reached by kind 0 from getInstance and by any kind not matched above, including
            // negative values.
            default: {
                // Each holder gets its own fresh concurrent map and a counter starting at 0;
                // through getInstance, all callers share the singleton's pair.
                this.first = new ConcurrentHashMap<>();
                this.second = new AtomicInteger();
                break;
            }
        }
    }

    /**
     * Kind 6 from two parallel lists: values from size become the int[] in first and values from
     * stops the float[] in second. Every element must be a boxed Integer or Float; a null unboxes
     * into a NullPointerException and any other type raises a ClassCastException. Two empty lists
     * give two zero-length arrays.
     */
    public MultiTypeHolder(final ArrayList size, final ArrayList stops) {
        type = 6;
        // Only size sets the length, so stops must have at least that many entries or get throws
        // IndexOutOfBoundsException, and any extra stops are dropped.
        final int size2 = size.size();
        // Both arrays are allocated with the same length before the loop, so index i always pairs
        // a color with its stop.
        this.first = new int[size2];
        this.second = new float[size2];
        // Example: size [c1, c2] with stops [0.0, 1.0] gives first {c1, c2} and second {0.0f,
        // 1.0f}, the same layout the two-color constructor builds.
        for (int i = 0; i < size2; ++i) {
            ((int[])this.first)[i] = (int)size.get(i);
            ((float[])this.second)[i] = (float)stops.get(i);
        }
    }

    /**
     * Two-color shortcut for kind 6: startColor sits at stop 0.0 and endColor at 1.0, matching
     * what the list constructor builds from [startColor, endColor] and [0.0, 1.0].
     */
    public MultiTypeHolder(final int startColor, final int endColor) {
        type = (6);
        this.first = (new int[] { startColor, endColor });
        this.second = (new float[] { 0.0f, 1.0f });
    }

    /**
     * Three-color shortcut for kind 6: centerColor is pinned at the midpoint 0.5, so the stops are
     * always evenly spaced whatever the colors are.
     */
    public MultiTypeHolder(final int startColor, final int centerColor, final int endColor) {
        type = (6);
        this.first = (new int[] { startColor, centerColor, endColor });
        this.second = (new float[] { 0.0f, 0.5f, 1.0f });
    }

    /**
     * Stores both slots exactly as given with no type check. The kind decides how later methods
     * cast them, so a mismatch surfaces only when a role method runs.
     */
    public MultiTypeHolder(int kind, final Object first, final Object second) {
        type = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Same as the kind-first constructor but with the slots swapped: o goes to second and o1 to
     * first, so new MultiTypeHolder(a, b, k) equals new MultiTypeHolder(k, b, a). Only the
     * position of the int selects this overload over the other.
     */
    public MultiTypeHolder(Object o, Object o1, int kind) {
        type = kind;
        this.second = o;
        this.first = o1;
    }

    /* Not compiled: kinds 19, 3, 2 are merged library internals (Glide ModelLoaderRegistry, Compose HitPathTracker...) over classes not in the tree; nothing in the app builds them.
    public MultiTypeHolder(LoaderRegistry context) {
        type = 19;
        this.second = new androidx.lifecycle.c0_2();
        this.first = context;
    }

    public MultiTypeHolder(ObjectVector vector, ActivityRef actualActivity) {
        type = 3;
        this.first = vector;
        this.second = actualActivity;
    }

    public MultiTypeHolder(NodeCoordinates rootCoordinates) {
        type = 2;
        m_2.z(rootCoordinates, "rootCoordinates");
        this.first = rootCoordinates;
        this.second = new NodeParent();
    }
    */

    public MultiTypeHolder(ViewPager coordinatorLayout) {
        // Kind 9 keeps the ViewPager in second and a Rect in first. onApplyWindowInsets overwrites
        // that Rect on every pass rather than allocating a new one.
        type = 9;
        this.second = coordinatorLayout;
        this.first = new Rect();
    }

    /**
     * Kind 28 wraps another holder in second and leaves first null, so any role method that reads
     * first on this kind meets null.
     */
    public MultiTypeHolder(MultiTypeHolder binder) {
        type = 28;
        this.second = binder;
    }

    /**
     * The kind argument is ignored and delegation always yields type 28, so passing another kind
     * does not change the role.
     */
    public MultiTypeHolder(MultiTypeHolder binder, int kind) {
        this(binder);
    }

    /* Not compiled: Glide internals (ModelLoaderRegistry over a MultiModelLoaderFactory; AnimatedImageDecoder's decode) over classes not in the tree; nothing in the app calls them.
    public MultiTypeHolder(UtilityHub storeContext) {
        this(new LoaderRegistry(storeContext));
    }

    public static TypedResource decodeAnimated(ImageDecoder.Source source, final int targetWidth, final int targetHeight, final Options options) throws IOException {
        final Drawable decoded = ImageDecoder.decodeDrawable(source, new HeaderListener(targetWidth, targetHeight, options));
        if (decoded instanceof AnimatedImageDrawable) {
            return new TypedResource((AnimatedImageDrawable)decoded, 2);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decoded);
    }
    */

    public static String describeSize(final int w, final int h, final Bitmap.Config config) {
        return com.google.common.base.a_2.A("[", w, "x", h, "], ").append(config).toString();
    }

    /**
     * Returns the process-wide kind-0 holder, creating it on first use. Double-checked locking on
     * the class object ensures that several threads racing through their first call still end up
     * with one instance.
     */
    public static MultiTypeHolder getInstance() {
        // Unlocked fast path: once the instance exists, no lock is taken.
        if (MultiTypeHolder.instance == null) {
            synchronized ( MultiTypeHolder.class) {
                // Checked again under the lock, because another thread may have created the
                // instance while this one waited to enter.
                if (MultiTypeHolder.instance == null) {
                    MultiTypeHolder.instance = new MultiTypeHolder(0);
                }
            }
        }
        // Returns whatever the public field holds at this point, including a value assigned to it
        // directly rather than through this method.
        return MultiTypeHolder.instance;
    }

    /* Not compiled: merged library roles that nothing in the app builds or calls, over Glide/Compose/sora-editor internals not in the tree (SafeKeyGenerator, sora LockedSpans reader, GifBitmapProvider, CallbackWithHandler, GroupedLinkedMap, DiskCacheWriteLocker, SnapshotThreadLocal, ImageHeaderParserUtils readers, AttributeStrategy, SourceGenerator's DataCallback, a Cancellable, BitmapDrawableEncoder, Downsampler's DecodeCallbacks).
    public final String computeSafeKey(final Key loadKey) {
        String s;
        synchronized ((LruCache)this.first) {
            s = (String) ((LruCache)this.first).get(loadKey);
        }
        if (s == null) {
            final Object acquired = ((Pool)this.second).acquire();
            AppUtils.checkNotNull(acquired);
            final DigestHolder messageDigestHasher = (DigestHolder) acquired;
            try {
                loadKey.updateDigest(messageDigestHasher.messageDigest);
                final byte[] bytes = messageDigestHasher.messageDigest.digest();
                final char[] hexBuffer = Util.hexBuffer;
                // Hex-encodes the digest into the shared buffer.
                synchronized (hexBuffer) {
                    for (int i = 0; i < bytes.length; i++) {
                        final int value = bytes[i] & 0xff;
                        final int pos = i * 2;
                        final char[] hexChars = Util.HEX_CHARS;
                        hexBuffer[pos] = hexChars[value >>> 4];
                        hexBuffer[pos + 1] = hexChars[value & 0xf];
                    }
                    s = new String(hexBuffer);
                }
            } finally {
                ((Pool)this.second).release(messageDigestHasher);
            }
        }
        synchronized ((LruCache)this.first) {
            ((LruCache)this.first).put(loadKey, s);
            return s;
        }
    }

    public final List getUnmodifiableItems(final int n) {
        final MultiTypeHolder owner = (MultiTypeHolder)this.second;
        final ArrayList fallback = new ArrayList();
        boolean locked;
        try {
            locked = ((Lock)owner.first).tryLock(1L, TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
            locked = false;
        }
        if (locked) {
            LockedList list;
            try {
                if (n < ((List)owner.second).size()) {
                    list = ((List<LockedList>)owner.second).get(n);
                }
                else {
                    list = null;
                }
            }
            finally {
                ((Lock)owner.first).unlock();
            }
            if (list != null) {
                final ReentrantLock lock = list.lock;
                if (lock.tryLock()) {
                    try {
                        return Collections.unmodifiableList((List<?>)list.items);
                    }
                    finally {
                        lock.unlock();
                    }
                }
            }
        }
        fallback.add(this.getItem(0));
        return fallback;
    }

    public final byte[] getByteArray(final int n) {
        final ArrayPool arrayPool = (ArrayPool)this.second;
        byte[] ba;
        if (arrayPool == null) {
            ba = new byte[n];
        }
        else {
            ba = (byte[])arrayPool.get(byte[].class, n);
        }
        return ba;
    }

    public final void postEvent(CallbackResult result) {
        final int code = result.code;
        if (code == 0) {
            ((Handler)this.second).post(new ResultRunnable(this, 0, (v0_2)this.first, result.value));
        }
        else {
            ((Handler)this.second).post(new KindedRunnable(this, (v0_2)this.first, code, 4));
        }
    }

    public final void addToBucket(final Poolable key, final Object list) {
        LinkedEntry entry = (LinkedEntry) ((Map)this.first).get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);

            final LinkedEntry prev = entry.prev;
            prev.next = entry.next;
            entry.next.prev = prev;
            final LinkedEntry head = (LinkedEntry) this.second;
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;

            ((Map)this.first).put(key, entry);
        }
        else {
            key.offer();
        }
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        entry.values.add(list);
    }

    public final void releaseLock(final String s) {
        final WriteLock writeLock;
        synchronized (this) {
            final Object value = ((Map)this.first).get(s);
            AppUtils.checkNotNull(value);
            writeLock = (WriteLock)value;
            final int held = writeLock.interestedThreads;
            if (held < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + s + ", interestedThreads: " + writeLock.interestedThreads);
            }
            final int remaining = held - 1;
            writeLock.interestedThreads = remaining;
            if (remaining == 0) {
                final WriteLock removed = (WriteLock) ((Map)this.first).remove(s);
                if (removed.equals(writeLock)) {
                    final WriteLockPool lockPool = (WriteLockPool)this.second;
                    synchronized (lockPool.queue) {
                        if (lockPool.queue.size() < 10) {
                            lockPool.queue.offer(removed);
                        }
                    }
                }
                else {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock + ", but actually removed: " + removed + ", safeKey: " + s);
                }
            }
        }
        writeLock.lock.unlock();
    }

    public final Object pollEvicted() {
        final LinkedEntry head = (LinkedEntry) this.second;
        LinkedEntry terminalNode = head;
        while (true) {
            terminalNode = terminalNode.prev;
            if (terminalNode.equals(head)) {
                return null;
            }
            final ArrayList list = terminalNode.values;
            Object remove;
            if (((list != null) ? list.size() : 0) > 0) {
                final ArrayList values = terminalNode.values;
                remove = values.remove(values.size() - 1);
            }
            else {
                remove = null;
            }
            if (remove != null) {
                return remove;
            }
            terminalNode.prev.next = terminalNode.next;
            terminalNode.next.prev = terminalNode.prev;
            ((Map)this.first).remove(terminalNode.key);
            ((Poolable)terminalNode.key).offer();
        }
    }

    public final void setThreadValue(final Object newValue) {
        final long id = Thread.currentThread().getId();
        synchronized (this.second) {
            final ThreadMap threadMap = (ThreadMap)((AtomicReference)this.first).get();
            final int index = threadMap.find(id);
            if (index < 0) {
                ((AtomicReference)this.first).set(threadMap.with(id, newValue));
                return;
            }
            threadMap.values[index] = newValue;
        }
    }

    @Override
    public final int decode(final HeaderParser inputStreamImageReader) throws IOException {
        final int type = this.type;
        final Object second = this.second;
        switch (type) {
            default: {
                try {
                    return inputStreamImageReader.parseStream((InputStream)this.first, (ArrayPool)second);
                }
                finally {
                    ((InputStream)this.first).reset();
                }
            }
            case 10: {
                try {
                    return inputStreamImageReader.parseBuffer((ByteBuffer)this.first, (ArrayPool)second);
                }
                finally {
                    ByteBuffers.rewind((ByteBuffer)this.first);
                }
            }
        }
    }

    @Override
    public final void put(final Bitmap bitmap) {
        final BaseKeyPool keyPool = (KeyPool)this.first;
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final Bitmap.Config config = bitmap.getConfig();
        final SizeKey sizeKey = (SizeKey)keyPool.get();
        sizeKey.width = width;
        sizeKey.height = height;
        sizeKey.config = config;
        ((MultiTypeHolder) this.second).addToBucket(sizeKey, bitmap);
    }

    @Override
    public final Bitmap get(final int n, final int n2, final Bitmap.Config config) {
        final SizeKey sizeKey = (SizeKey)((KeyPool)this.first).get();
        sizeKey.width = n;
        sizeKey.height = n2;
        sizeKey.config = config;
        return (Bitmap)((MultiTypeHolder)this.second).pollEntry(sizeKey);
    }

    @Override
    public final void d(final Exception ex) {
        final SourceGenerator generator = (SourceGenerator)this.second;
        final LoadData loadData = (LoadData)this.first;
        final LoadData current = generator.loadingData;
        int isCurrent;
        if (current != null && current == loadData) {
            isCurrent = 1;
        }
        else {
            isCurrent = 0;
        }
        if (isCurrent != 0) {
            final SourceGenerator generator2 = (SourceGenerator)this.second;
            final LoadData loadData2 = (LoadData)this.first;
            final FetcherCallback callback = generator2.callback;
            final DataKey originalKey = generator2.originalKey;
            final e_2 fetcher = loadData2.fetcher;
            callback.onFetchFailed(originalKey, ex, fetcher, fetcher.c());
        }
    }

    @Override
    public final void select(int n) {
        if (n >= 0) {
            final MultiTypeHolder owner = (MultiTypeHolder)this.second;
            if (n < ((List)owner.second).size()) {
                final LockedList current = (LockedList) this.first;
                if (current != null) {
                    current.lock.unlock();
                }
                boolean locked;
                try {
                    locked = ((Lock)owner.first).tryLock(100L, TimeUnit.MICROSECONDS);
                }
                catch (InterruptedException ex) {
                    ex.printStackTrace();
                    Thread.currentThread().interrupt();
                    locked = false;
                }
                if (locked) {
                    try {
                        final LockedList next = (LockedList)((List)owner.second).get(n);
                        if (next.lock.tryLock()) {
                            this.first = next;
                        } else {
                            this.first = null;
                        }
                    }
                    finally {
                        ((Lock)owner.first).unlock();
                    }
                    return;
                }
                this.first = null;
                return;
            }
        }
        final LockedList current = (LockedList)this.first;
        if (current != null) {
            current.lock.unlock();
        }
        this.first = null;
    }

    @Override
    public final void cancel() {
        ((androidx.transition.v_2)this.first).cancel();
    }

    @Override
    public final PagedItem getItem(int n) {
        final LockedList list = (LockedList)this.first;
        PagedItem item;
        if (list == null) {
            item = PagedItem.create(0, 5L);
        }
        else {
            item = (PagedItem)list.items.get(n);
        }
        return item;
    }

    @Override
    public final int getStrategy(final Options options) {
        return ((SampleSizer)this.second).getStrategy(options);
    }

    @Override
    public final void onObtainBounds() {
        final BufferedStream stream = (BufferedStream)this.first;
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }
    */

    @Override
    public final boolean contains(Object t, final Transition.ViewAdapter adapter) {
        // Cache-store role: wraps the raw object in a BitmapDrawable using the Resources of the
        // adapter's view, then asks the CacheStore in first. t must be a Bitmap or the cast throws
        // ClassCastException, and the adapter must return a view for getResources to be reachable.
        final Resources resources = adapter.getView().getResources();
        ((DecoratedCacheFactory)this.second).getClass();
        // The getClass call on second just before this line throws NullPointerException when no
        // DecoratedCacheFactory was stored, so a holder missing it fails before the delegate is
        // asked. The answer is whatever the delegate reports for the new drawable.
        return ((CacheStore)this.first).contains(new BitmapDrawable(resources, (Bitmap)t), adapter);
    }

    /* Not compiled: Glide AttributeStrategy (package-private LruPoolStrategy); nothing in the app builds it.
    @Override
    public final String describe(final int n, final int n2, final Bitmap.Config config) {
        return describeSize(n, n2, config);
    }
    */

    @Override
    public final File getCacheDirectory() {
        // Returns the Context's cache directory, or a child of it named by the String in second.
        // Building the File does not create that directory on disk. Example: cache dir D with
        // second "images" yields D/images, and a null second yields D itself.
        final File cacheDir = ((Context)this.first).getCacheDir();
        // A null cache directory is passed on as null rather than used as a parent, so the
        // subdirectory name is never consulted in that case.
        if (cacheDir == null) {
            return null;
        }
        // second must hold a String or null here; any other object makes this cast throw.
        final String s = (String)this.second;
        if (s != null) {
            return new File(cacheDir, s);
        }
        return cacheDir;
    }

    /* Not compiled: merged library roles that nothing in the app builds or calls, over Glide/Compose/sora-editor internals not in the tree (BitmapDrawableEncoder, SourceGenerator's DataCallback, Downsampler's DecodeCallbacks, AttributeStrategy/GroupedLinkedMap, sora LockedSpans reader, Compose HitPathTracker and SnapshotThreadLocal, weak-reference cleanup).
    @Override
    public final boolean encode(final Object o, final File file, final Options options) {
        return ((SampleSizer)this.second).encode(new BitmapResource(((BitmapDrawable)((ApplyContext)o).get()).getBitmap(), (BitmapPool)this.first), file, options);
    }

    @Override
    public final void n(final Object o) {
        final SourceGenerator generator = (SourceGenerator)this.second;
        final LoadData loadData = (LoadData)this.first;
        final LoadData current = generator.loadingData;
        int isCurrent;
        if (current != null && current == loadData) {
            isCurrent = 1;
        }
        else {
            isCurrent = 0;
        }
        if (isCurrent != 0) {
            final SourceGenerator generator2 = (SourceGenerator)this.second;
            final LoadData loadData2 = (LoadData)this.first;
            final ImageOptions cacheStrategy = generator2.helper.cacheStrategy;
            if (o != null && cacheStrategy.isDataCacheable(loadData2.fetcher.c())) {
                generator2.dataToCache = o;
                generator2.callback.reschedule();
            }
            else {
                final FetcherCallback callback = generator2.callback;
                final Key sourceKey = loadData2.sourceKey;
                final e_2 fetcher = loadData2.fetcher;
                callback.onFetchReady(sourceKey, o, fetcher, fetcher.c(), generator2.originalKey);
            }
        }
    }

    @Override
    public final void onDecodeComplete(final Bitmap bitmap, final BitmapPool pool) {
        try {
            IOException exception = ((ExceptionCatchingStream) this.second).exception;
            if (exception != null) {
                if (bitmap != null) {
                    pool.put(bitmap);
                }
                throw exception;
            }
        }catch (Throwable e){
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    */

    // Kind 9: ViewPager's window-insets listener.
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
        // First lets the ViewPager apply the insets itself through ViewCompat; only insets it
        // leaves unconsumed are then spread to the children.
        final WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
        // Consumed insets are returned as they are, so the children receive nothing from this
        // pass.
        if (applied.isConsumed()) {
            return applied;
        }
        // Each side starts from the full system window insets; the loop below can only lower them,
        // never raise them.
        final Rect rect = (Rect)this.first;
        rect.left = applied.getSystemWindowInsetLeft();
        rect.top = applied.getSystemWindowInsetTop();
        rect.right = applied.getSystemWindowInsetRight();
        rect.bottom = applied.getSystemWindowInsetBottom();
        final ViewPager bottomSheetBehavior2 = (ViewPager)this.second;
        int i = 0;
        // Every child receives the same applied insets, not what the previous child returned, so
        // siblings never consume insets from each other, and each side keeps the smallest value
        // any child returns. Example: top inset 60, one child returns 60 and another consumes its
        // top to 0, so rect.top ends at 0.
        for (int childCount = bottomSheetBehavior2.getChildCount(); i < childCount; ++i) {
            final WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(bottomSheetBehavior2.getChildAt(i), applied);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        // Returns a copy whose system window insets are the per-side minimums. With no children
        // the loop is skipped and rect keeps the applied values, so the result matches applied.
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    /* Not compiled (continued): the merged library roles below.

    @Override
    public final int getSize(final Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }

    @Override
    public final String describeBitmap(final Bitmap bitmap) {
        return describeSize(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public final int getCount() {
        final LockedList list = (LockedList)this.first;
        int n;
        if (list == null) {
            n = 1;
        }
        else {
            n = list.items.size();
        }
        return n;
    }

    @Override
    public final Bitmap removeLast() {
        return (Bitmap)((MultiTypeHolder) this.second).pollEvicted();
    }

    public final void updatePointerInput(final long n, final NodeList pointerInputNodes) {
        m_2.z(pointerInputNodes, "pointerInputNodes");
        NodeParent parent = (NodeParent)this.second;
        final int size = pointerInputNodes.size;
        // Reuses matching existing nodes until the first miss, then appends new ones.
        boolean merging = true;
        for (int i = 0; i < size; i++) {
            final PointerInputNode node = (PointerInputNode) pointerInputNodes.items[i];
            if (merging) {
                final ObjectVector children = parent.children;
                final int count = children.size;
                PointerNode match = null;
                if (count > 0) {
                    final Object[] content = children.content;
                    int j = 0;
                    do {
                        final PointerNode candidate = (PointerNode) content[j];
                        if (m_2.s(candidate.modifierNode, node)) {
                            match = candidate;
                            break;
                        }
                    } while (++j < count);
                }
                if (match != null) {
                    match.hit = true;
                    final PointerId pointerId = new PointerId(n);
                    final ObjectVector pointerIds = match.pointerIds;
                    if (!pointerIds.contains(pointerId)) {
                        pointerIds.add(new PointerId(n));
                    }
                    parent = match;
                    continue;
                }
                merging = false;
            }
            final PointerNode child = new PointerNode(node);
            final PointerId pointerId = new PointerId(n);
            child.pointerIds.add(pointerId);
            parent.children.add(child);
            parent = child;
        }
    }

    public final void cleanReferences() {
        Reference reference;
        do {
            reference = ((ReferenceQueue)this.second).poll();
            if (reference != null) {
                ((ObjectVector)this.first).remove(reference);
            }
        } while (reference != null);
    }

    @Override
    public final String toString() {
        switch (type) {
            default:
                return super.toString();
            case 14:
                return "AttributeStrategy:\n  " + (MultiTypeHolder) second;
            case 15: {
                final StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                final LinkedEntry head = (LinkedEntry) this.second;
                LinkedEntry current = head.next;
                boolean hadEntries = false;
                while (!current.equals(head)) {
                    sb.append('{');
                    sb.append(current.key);
                    sb.append(':');
                    final ArrayList values = current.values;
                    sb.append(values != null ? values.size() : 0);
                    sb.append("}, ");
                    current = current.next;
                    hadEntries = true;
                }
                if (hadEntries) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                return sb.append(" )").toString();
            }
        }
    }

    public final boolean evaluateRequest(final s_2 requestContext, final boolean activeInputs) {
        final NodeParent root = (NodeParent)this.second;
        final boolean prepared = root.prepare((Map)requestContext.c, (LayoutCoordinates)this.first, requestContext, activeInputs);
        boolean b = false;
        if (!prepared) {
            return false;
        }
        final boolean dispatched = root.dispatchMain((Map)requestContext.c, (LayoutCoordinates)this.first, requestContext, activeInputs);
        if (root.dispatchFinal(requestContext) || dispatched) {
            b = true;
        }
        return b;
    }

    public final Object getThreadValue() {
        final ThreadMap threadMap = (ThreadMap)((AtomicReference)this.first).get();
        final int index = threadMap.find(Thread.currentThread().getId());
        return (index >= 0) ? threadMap.values[index] : null;
    }

    public final Object pollEntry(final Poolable key) {
        LinkedEntry entry = (LinkedEntry) ((Map) this.first).get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            ((Map)this.first).put(key, entry);
        }
        else {
            key.offer();
        }
        final LinkedEntry prev = entry.prev;
        prev.next = entry.next;
        entry.next.prev = prev;
        entry.prev = (LinkedEntry) this.second;
        entry.next = entry.prev.next;
        entry.prev.next = entry;
        entry.next.prev = entry;
        final ArrayList values = entry.values;
        int n;
        if (values != null) {
            n = values.size();
        }
        else {
            n = 0;
        }
        if (n > 0) {
            final ArrayList values2 = entry.values;
            return values2.remove(values2.size() - 1);
        }
        return null;
    }
    */
}
