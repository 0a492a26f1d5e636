/*
 * Holds stateless helpers in a companion object, beside two abstract callbacks, onFailure and
 * handle, that subclasses must supply and that nothing here calls. Several helpers are
 * composable-style functions that take a composer and Int flag words: bits of the last Int pick
 * which parameters fall back to defaults, and the composer caches built values between runs.
 * Others append one element to a modifier through B, or pack float bits into Longs that
 * isUnsetAxis reads back. The rest check indices, convert drawables, colour lists, spans and emoji
 * JSON, size weighted children and assign widgets to groups. The only shared state is the
 * companion vals, each built once.
 */
package app.ui

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spanned
import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.platform.i2_2
import app.animation.coroutine.p_2
import app.animation.coroutine.s_2
import com.qualeren.telvino.funjs.android.JSNumber
import com.qualeren.telvino.funjs.android.JSValue
import app.compose.remember.a0_2
import app.compose.remember.b2_2
import eb.f_2
import eb.h_2
import app.bookshelf.h0_2
import app.bookshelf.r0_2
import app.lang.r1_2
import p0.i_2
import p0.l_2
import app.dispatch.n1_2
import app.dispatch.o1_2
import app.dispatch.r_2
import app.dispatch.s1_2
import app.dispatch.v1_2
import app.interaction.a1_2
import rb.c0_2
import app.bridge.b1_2
import app.bridge.c1_2
import app.bridge.e1_2
import app.bridge.k0_2
import app.bridge.m0_2
import app.bridge.q0_2
import app.bridge.u0_2
import app.bridge.x0_2
import app.bridge.y_2
import app.list.o0_2
import app.list.p0_2
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

abstract class UiHelpers {

    companion object {
        /**
         * A single Array shared by every caller; Kotlin arrays are mutable, so a write to any slot
         * is seen everywhere.
         */
        val easingNames: Array<String> = arrayOf<String>("standard", "accelerate", "decelerate", "linear")

        /**
         * Five markers, each built once with its own label and the same second argument 1, so
         * every reader gets the same instance.
         */
        val completingAlready = y4.d_2("COMPLETING_ALREADY", 1)
        val completingWaitingChildren = y4.d_2("COMPLETING_WAITING_CHILDREN", 1)
        val completingRetry = y4.d_2("COMPLETING_RETRY", 1)
        val tooLateToCancel = y4.d_2("TOO_LATE_TO_CANCEL", 1)
        val sealed = y4.d_2("SEALED", 1)

        /**
         * Two shared instances built from false and true, so callers can reuse them instead of
         * building a new h0_2 each time.
         */
        val sharedFalse = h0_2(false)
        val sharedTrue = h0_2(true)

        val noValue = y4.d_2("NO_VALUE", 1)

        val unitSize = z1.c_2(1f, 1f)

        /**
         * Emits one layout node with measure policy e1_2.a and no child content, applying modifier
         * through the helper from androidx.compose.ui.layout.a_2.h. Worked value for the flag
         * word: with i = 1, (1 shl 3) and 0x70 is 8 and 0x70 = 0; or 0x180 gives 0x180; shl 9
         * gives 0x30000; and 0x1c00 gives 0; or 6 gives changed = 6. The flag later passed on is
         * then (6 shr 3) and 0x70 = 0.
         */
        fun emptyLayout(modifier: l_2, composer: e0.j_2, i: Int) {
            val composer2 = composer as a0_2
            composer2.e0(-72882467)
            val measurePolicy = e1_2.a
            composer2.e0(-1323940314)
            val density = composer2.k(g1_2.e) as z1.b_2
            val layoutDirection = composer2.k(g1_2.k) as z1.i_2
            val viewConfiguration = composer2.k(g1_2.p) as i2_2
            val factory = j1.h_2.b
            val compositeKeyHashCode = androidx.compose.ui.layout.a_2.h(modifier)
            val changed = ((((((i shl 3) and 0x70) or 0x180) shl 9) and 0x1c00) or 6)
            if (composer2.a !is e0.d_2) {
                com.bumptech.glide.d_2.h0()
            }
            composer2.h0()
            // When composer2.L is set, the node is created from factory; otherwise u0() is called
            // instead. In both cases the E0 calls that follow then write the measure policy,
            // density, layout direction and view configuration under their j1.h_2 keys.
            if (composer2.L) {
                composer2.l(factory)
            } else {
                composer2.u0()
            }
            composer2.x = false
            com.bumptech.glide.d_2.E0(composer2, measurePolicy, j1.h_2.e)
            com.bumptech.glide.d_2.E0(composer2, density, j1.h_2.d)
            com.bumptech.glide.d_2.E0(composer2, layoutDirection, j1.h_2.f)
            compositeKeyHashCode.o(
                com.google.common.base.a_2.p(composer2, viewConfiguration, j1.h_2.g, composer2),
                composer2,
                (changed shr 3) and 0x70
            )
            // The s calls that follow come after the e0 calls and the h0 call above. Keep openings
            // and closings in this exact order and count whenever either side is edited.
            composer2.e0(2058660585)
            composer2.s(false)
            composer2.s(true)
            composer2.s(false)
            composer2.s(false)
        }

        /**
         * Bit 1 of i3 forces i1 to 0 and bit 2 forces i2 to 0, so i3 = 3 builds the pair from (0,
         * 0). A new p0_2 is built only when composer2.e reports a change in either value, or when
         * G() returns the a1.b_2.v sentinel. Otherwise the cached object is reused. That object,
         * an empty key array and the saver from o0_2.u_3.d() go to w7.l_2.q, whose result is cast
         * to o0_2.
         */
        fun rememberIntPair(i1: Int, i2: Int, composer: e0.j_2, i3: Int): o0_2 {
            var i1 = i1
            var i2 = i2
            val composer2 = composer as a0_2
            composer2.e0(1470655220)
            val i4 = i3 and 1
            if (i4 != 0) {
                i1 = 0
            }
            if ((i3 and 2) != 0) {
                i2 = 0
            }
            val keys = arrayOfNulls<Any>(0)
            val saver = o0_2.u_3.d()
            val a: Int = i1
            val b: Int = i2
            composer2.e0(511388516)
            val anyChanged = composer2.e(a) or composer2.e(b)
            var uIEvent = composer2.G()
            if (anyChanged || uIEvent === a1.b_2.v) {
                uIEvent = p0_2(i1, i2)
                composer2.s0(uIEvent)
            }
            composer2.s(false)
            val intPair =
                w7.l_2.q(keys, saver, uIEvent as eb.a_2, composer2) as o0_2
            composer2.s(false)
            return intPair
        }

        /**
         * The second argument to m0_2 is fixed at 0f, so only f1 varies.
         */
        fun offset(modifier: l_2, f1: Float): l_2 {
            return modifier.B(m0_2(f1, 0f))
        }

        // Puts the raw bits of f1 into the low 32 bits of l.
        fun packFloatBits(l: Long, f1: Float): Long {
            // The mask matters for negative floats. For -1f, toBits is 0xBF800000; toLong
            // sign-extends it to 0xFFFFFFFFBF800000, and only the mask keeps the upper 32 bits of
            // l intact. Bits are ORed, not replaced, so l should have zero low bits.
            val l2 = l or (f1.toBits().toLong() and 0xffffffffL)
            return l2
        }

        /**
         * Both a8.a_2.x checks run before u0_2 is built. crossAxisSize is always checked with the
         * constant 1, not with a caller value.
         */
        fun createOrientedLayout(i1: Int, h_: h_2, f1: Float, y_: y_2): u0_2 {
            a8.a_2.x(i1, "orientation")
            a8.a_2.x(1, "crossAxisSize")
            return u0_2(i1, h_, f1, y_)
        }

        /**
         * Passes f1 to all four q0_2 slots.
         */
        fun paddingAll(modifier: l_2, f1: Float): l_2 {
            return modifier.B(q0_2(f1, f1, f1, f1))
        }

        /**
         * Any side left out stays 0.0f; the four values go to q0_2 in parameter order.
         */
        fun paddingSides(
            modifier: l_2,
            f1: Float = 0.0f,
            f2: Float = 0.0f,
            f3: Float = 0.0f,
            f4: Float = 0.0f
        ): l_2 {
            return modifier.B(q0_2(f1, f2, f3, f4))
        }

        /**
         * Results by case. A BitmapDrawable with a null bitmap returns null. A BitmapDrawable
         * whose bitmap already matches the intrinsic size returns that same bitmap object. A
         * 100x100 bitmap with a 50x50 intrinsic size is rescaled with filtering. Any other
         * drawable is drawn into a new ARGB_8888 bitmap. Bitmap.createBitmap rejects widths or
         * heights of zero or less, so drawables reporting intrinsic size -1 make that branch
         * throw.
         */
        fun toBitmap(drawable: Drawable): Bitmap? {
            val intrinsicWidth = drawable.intrinsicWidth
            val intrinsicHeight = drawable.intrinsicHeight
            val bitmap1: Bitmap?
            if (drawable is BitmapDrawable && (drawable as BitmapDrawable).bitmap == null) {
                bitmap1 = null
            } else if (drawable is BitmapDrawable) {
                if ((drawable as BitmapDrawable).bitmap == null) {
                    throw IllegalArgumentException("bitmap is null")
                } else {
                    bitmap1 =
                        if (intrinsicWidth == (drawable as BitmapDrawable).bitmap.width &&
                            intrinsicHeight == (drawable as BitmapDrawable).bitmap.height
                        ) {
                            (drawable as BitmapDrawable).bitmap
                        } else {
                            Bitmap.createScaledBitmap(
                                (drawable as BitmapDrawable).bitmap,
                                intrinsicWidth,
                                intrinsicHeight,
                                true
                            )
                        }
                }
            } else {
                // The current bounds are saved because draw paints within the bounds. They are set
                // to 0,0,w,h for the off-screen draw and put back at the end, so later draws of
                // the same drawable keep their old placement.
                val rect = drawable.bounds
                val i = rect.left
                val j = rect.top
                val k = rect.right
                val l = rect.bottom
                bitmap1 = Bitmap.createBitmap(
                    intrinsicWidth,
                    intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                drawable.draw(Canvas(bitmap1))
                drawable.setBounds(i, j, k, l)
            }
            return bitmap1
        }

        fun packInt(value: Int): Long {
            // 4294967296L is 1 shl 32, so the high half holds 1 and the low half holds the float
            // bits. Example: packInt(3) puts 3.0f bits 0x40400000 under it, giving 0x140400000.
            // isUnsetAxis on that value sees 0x100000000 in its mask and returns false.
            return packFloatBits(4294967296L, value.toFloat())
        }

        // Puts the raw bits of f1 into the high and those of f2 into the low 32 bits.
        fun packSize(f1: Float, f2: Float): Long {
            // Example: packSize(2f, 3f) gives 0x4000000040400000. The mask on f2 stops a negative
            // f2 from sign-extending over f1's bits.
            val l = (f1.toBits().toLong() shl 32) or (f2.toBits().toLong() and 0xffffffffL)
            return l
        }

        fun packDouble(value: Double): Long {
            // Same layout as packInt, but the Double is narrowed to Float first, so precision
            // beyond float is lost (0.1 becomes the nearest float).
            return packFloatBits(4294967296L, value.toFloat())
        }

        /**
         * Negative i fails the first check and zero fails the second, so only i of 1 or more
         * reaches construction. Example: i = 16 builds c0_2(0, 16, DROP_OLDEST), with replay 0 and
         * all capacity in the extra buffer.
         */
        fun createSharedFlow(i: Int): c0_2 {
            val overflow = qb.a_2.DROP_OLDEST
            if (i < 0) {
                throw IllegalArgumentException("extraBufferCapacity cannot be negative, but was $i")
            }
            if (i <= 0) {
                throw IllegalArgumentException(
                    "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy $overflow"
                )
            }

            return c0_2(
                0,
                if (i + 0 < 0) Integer.MAX_VALUE else (i + 0),
                overflow
            )
        }

        // True when the type bits stored above the low 32 bits are all zero.
        fun isUnsetAxis(value: Long): Boolean {
            // Only bits 32 to 39 are tested; bits 40 to 63 are ignored.
            return (value and 0xff00000000L) == 0L
        }

        fun inspectableModifier(modifier: l_2, inspectorInfo: eb.c_2, f: f_2?): l_2 {
            // Appends one p0.h_2 element built from inspectorInfo and f; f may be null.
            return modifier.B(p0.h_2(inspectorInfo, f))
        }

        fun ceilToInt(f: Float): Int {
            // Rounds up in double before narrowing and handing the value to da.k_2.d0, so 2.1f
            // becomes 3.0 and then 3.0f.
            return da.k_2.d0(
                Math.ceil(
                    f.toDouble()
                ).toFloat()
            )
        }

        /**
         * Bits of i2 choose defaults: 1 for modifier (i_2.c), 2 for alignment (jc.b_2.o), 4 for z
         * (false), and 8 marks content. Each parameter owns a 3-bit group in i (0xe, 0x70, 0x380,
         * 0x1c00). When the caller leaves a group at zero, it is filled from composer2.e or
         * composer2.f: 4, 32, 256 or 2048 when those report true, otherwise 2, 16, 128 or 1024.
         */
        fun contentBox(
            modifier: l_2?,
            alignmentCompanion: p0.c_2?,
            z: Boolean,
            content: f_2,
            composer: e0.j_2,
            i: Int,
            i2: Int
        ) {
            val composer2 = composer as a0_2
            composer2.f0(1781813501)
            val i3 = i2 and 1
            var i4: Int
            var modifierq: l_2?
            if (i3 != 0) {
                i4 = i or 6
                modifierq = modifier
            } else if ((i and 0xe) == 0) {
                modifierq = modifier
                i4 = (if (composer2.e(modifier)) 4 else 2) or i
            } else {
                modifierq = modifier
                i4 = i
            }
            val i5 = i2 and 2
            var alignmentCompanionq: p0.c_2?
            if (i5 != 0) {
                i4 = i4 or 0x30
                alignmentCompanionq = alignmentCompanion
            } else if ((i and 0x70) == 0) {
                alignmentCompanionq = alignmentCompanion
                i4 = i4 or (if (composer2.e(alignmentCompanion)) 32 else 16)
            } else {
                alignmentCompanionq = alignmentCompanion
            }
            val i6 = i2 and 4
            var z3 = z
            if (i6 != 0) {
                i4 = i4 or 0x180
            } else if ((i and 0x380) == 0) {
                i4 = i4 or (if (composer2.f(z)) 256 else 128)
            }
            if ((i2 and 8) != 0) {
                i4 = i4 or 0xc00
            } else if ((i and 0x1c00) == 0) {
                i4 = i4 or (if (composer2.e(content)) 2048 else 1024)
            }
            // 1170 is 2 + 16 + 128 + 1024, the value the groups get when every composer2.e or
            // composer2.f check above returned false. Only then, and if composer2.D() is true, Z()
            // is called and the body is skipped; otherwise defaults are applied and the box is
            // emitted.
            if ((i4 and 0x16db) == 1170 && composer2.D()) {
                composer2.Z()
            } else {
                if (i3 != 0) {
                    modifierq = i_2.c
                }
                if (i5 != 0) {
                    alignmentCompanionq = jc.b_2.o
                }
                if (i6 != 0) {
                    z3 = false
                }
                // The measure policy depends on the resolved alignment and z3. The r_2 content
                // wrapper is rebuilt only when content or that policy changed, or when nothing is
                // cached yet.
                val boxMeasurePolicy = u.o_2.c(alignmentCompanionq, z3, composer2)
                composer2.e0(511388516)
                val anyChanged: Boolean = composer2.e(content) or composer2.e(boxMeasurePolicy)
                var current: Any? = composer2.G()
                if (anyChanged || current === a1.b_2.v) {
                    current = r_2(boxMeasurePolicy, content, i4, 2)
                    composer2.s0(current)
                }
                composer2.s(false)
                androidx.compose.ui.layout.a_2.c(modifierq, current as eb.e_2, composer2, i4 and 0xe, 0)
            }
            // When w() returns a group, it gets a u.r_2 built from the resolved values plus the
            // original i and i2, so a rerun calls with the same flag words.
            val endRestartGroup = composer2.w()
            if (endRestartGroup != null) {
                endRestartGroup.d = u.r_2(
                    modifierq,
                    alignmentCompanionq,
                    z3,
                    content,
                    i,
                    i2,
                    0
                )
            }
        }

        /**
         * Bits of i2 choose defaults: 1 for modifier (i_2.c), 2 for f1 (c0.r_2.a), 4 for l (read
         * from p_2.e(19, composer2)). The 3-bit groups in i1 carry the caller's change flags for
         * modifier, f1 and l, in that order.
         */
        fun sizedBox(f1: Float, i1: Int, i2: Int, l: Long, composer: e0.j_2, modifier: l_2?) {
            var f1 = f1
            var l = l
            val composer2 = composer as a0_2
            composer2.f0(1562471785)
            val i3 = i2 and 1
            var i5: Int
            var modifier2: l_2?
            if (i3 != 0) {
                i5 = i1 or 6
                modifier2 = modifier
            } else if ((i1 and 0xe) == 0) {
                modifier2 = modifier
                i5 = (if (composer2.e(modifier)) 4 else 2) or i1
            } else {
                modifier2 = modifier
                i5 = i1
            }
            val i4 = i2 and 2
            if (i4 != 0) {
                i5 = i5 or 0x30
            } else if ((i1 and 0x70) == 0) {
                i5 = i5 or (if (composer2.b(f1)) 32 else 16)
            }
            if ((i1 and 0x380) == 0) {
                // The l group gets 256 only when l is not defaulted and composer2.d(l) is true.
                // Otherwise it gets 128, so a defaulted l always counts as 128 here.
                val i6 = if ((i2 and 4) == 0 && composer2.d(l)) 256 else 128
                i5 = i5 or i6
            }
            // 146 is 2 + 16 + 128, the value when no group was flagged by the composer checks.
            // Only with that value and D() true is the whole body skipped.
            if ((i5 and 0x2db) == 146 && composer2.D()) {
                composer2.Z()
            } else {
                composer2.b0()
                // When bit 1 of i1 is set and composer2.B() is false, Z() runs and the defaults
                // below are not applied, so modifier2, f1 and l keep the values passed in.
                if ((i1 and 1) != 0 && !composer2.B()) {
                    composer2.Z()
                } else {
                    if (i3 != 0) {
                        modifier2 = i_2.c
                    }
                    if (i4 != 0) {
                        f1 = c0.r_2.a
                    }
                    if ((i2 and 4) != 0) {
                        composer2.e0(77461041)
                        l = p_2.e(19, composer2)
                        composer2.s(false)
                    }
                }
                composer2.t()
                composer2.e0(1232935509)
                // When z1.d_2.a(f1, 0.0f) holds, the size becomes 1 divided by the density read
                // from g1_2.e; a density of 2.0 gives 0.5. Otherwise f1 is used unchanged.
                val it = if (z1.d_2.a(f1, 0.0f)) (1f / (composer2.k(g1_2.e) as z1.b_2).density) else f1
                composer2.s(false)
                // The modifier chain is built in order: c1_2.f on modifier2, c1_2.g with the size,
                // then com.bumptech.glide.d_2.A with l, before u.o_2.a emits it with flag 0.
                val imageSpacer = c1_2.g(c1_2.f(modifier2), it)

                u.o_2.a(com.bumptech.glide.d_2.A(imageSpacer, l), composer2, 0)
            }
            // The s_2 restart block receives the resolved modifier2, f1 and l with the original i1
            // and i2.
            val endRestartGroup = composer2.w()
            if (endRestartGroup != null) {
                endRestartGroup.d = s_2(
                    modifier2,
                    f1,
                    l,
                    i1,
                    i2
                )
            }
        }

        fun castToInt(value: JSValue): Int {
            return value.cast(JSNumber::class.java).int
        }

        /**
         * The bounds check runs first, so (-1, 5, 3) raises IndexOutOfBoundsException, not
         * IllegalArgumentException. toIndex may equal size, and fromIndex equal to toIndex is an
         * accepted empty range; (3, 1, 5) fails only the second check.
         */
        fun checkRangeBounds(i1: Int, i2: Int, i3: Int) {
            if (i1 < 0 || i2 > i3) {
                throw IndexOutOfBoundsException("fromIndex: $i1, toIndex: $i2, size: $i3")
            }
            if (i1 > i2) {
                throw IllegalArgumentException("fromIndex: $i1 > toIndex: $i2")
            }
        }

        /**
         * Accepts i1 equal to i2 as a position just past the end, so size 0 allows only index 0.
         */
        fun checkPositionIndex(i1: Int, i2: Int) {
            if (i1 < 0 || i1 > i2) {
                throw IndexOutOfBoundsException("index: $i1, size: $i2")
            }
        }

        /**
         * Requires i1 strictly below i2, so size 0 rejects every index.
         */
        fun checkElementIndex(i1: Int, i2: Int) {
            if (i1 < 0 || i1 >= i2) {
                throw IndexOutOfBoundsException("index: $i1, size: $i2")
            }
        }

        /**
         * Temporarily rewrites the shared MotionEvent for eventCallback. The action is saved,
         * replaced by 3 when z is true, and the location is shifted by minus the two components of
         * l that t0.c_2.d and t0.c_2.e read. After the callback, the shift is undone and the saved
         * action is put back, so later readers see the event as it arrived.
         */
        fun dispatchOffsetEvent(
            pointerInputChange: e1.h_2,
            l: Long,
            eventCallback: eb.c_2,
            z: Boolean
        ) {
            // A pointer change without a MotionEvent throws IllegalArgumentException before
            // anything is modified.
            val motionEvent = pointerInputChange.a()
                ?: throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
            val i = motionEvent.action
            if (z) {
                motionEvent.action = 3
            }
            motionEvent.offsetLocation(
                -t0.c_2.d(l),
                -t0.c_2.e(l)
            )
            eventCallback.invoke(motionEvent)
            motionEvent.offsetLocation(
                t0.c_2.d(l),
                t0.c_2.e(l)
            )
            motionEvent.action = i
        }

        /**
         * The result is whatever the a1_2 block has left in cons.c once the suspending o0.b call
         * with v1_2.Default returns. The block is given f, m and cons, so it must write cons.c
         * before finishing.
         */
        suspend fun awaitRateValue(
            o0: o0_2,
            f: Float,
            m: p.m_2
        ): Float {
            val cons = fb.s_2()
            o0.b(v1_2.Default, a1_2(f, m, cons, null))
            return cons.c
        }

        /**
         * Bits of i2 choose defaults: 4 for modifier (i_2.c), 8 for alignment (jc.b_2.w), 16 for
         * contentScale (a1.b_2.B), 32 for alpha (1.0f), 64 for colorFilter (null). Bits 1 and 2
         * are not read, so painter and s1 are always taken as given.
         */
        fun painterImage(
            painter: x0.c_2,
            s1: String?,
            modifier: l_2?,
            alignmentCompanion: p0.c_2?,
            contentScale: h1.i_2?,
            f1: Float,
            colorFilter: u0.r_2?,
            composer: e0.j_2,
            i: Int,
            i2: Int
        ) {
            val composer2 = composer as a0_2
            composer2.f0(1142754848)
            var semantics: l_2 = i_2.c
            val modifier2: l_2? = if ((i2 and 4) != 0) semantics else modifier
            val alignmentCompanionq: p0.c_2? =
                if ((i2 and 8) != 0) jc.b_2.w else alignmentCompanion
            val contentScaleq: h1.i_2? = if ((i2 and 16) != 0) a1.b_2.B else contentScale
            val f1q = if ((i2 and 32) != 0) 1.0f else f1
            val colorFilterq: u0.r_2? = if ((i2 and 64) != 0) null else colorFilter
            composer2.e0(-816794123)
            // With a non-null s1, a q.p1(s1, 0) block is cached and rebuilt only when s1 changes,
            // then passed to com.bumptech.glide.d_2.C0 to extend semantics. A null s1 leaves
            // semantics as i_2.c.
            if (s1 != null) {
                composer2.e0(1157296644)
                val anyChanged = composer2.e(s1)
                var current = composer2.G()
                if (anyChanged || current === a1.b_2.v) {
                    current = q.p1(s1, 0)
                    composer2.s0(current)
                }
                composer2.s(false)
                semantics = com.bumptech.glide.d_2.C0(semantics, false, current as eb.c_2)
            }
            composer2.s(false)
            // semantics is appended to modifier2 before the two draw helpers apply the painter.
            // modifier2!! throws NullPointerException when modifier is null and bit 4 of i2 is
            // clear.
            val painter_modifier: l_2 =
                androidx.compose.ui.draw.a_2.e(
                    androidx.compose.ui.draw.a_2.c(modifier2!!.B(semantics)),
                    painter, alignmentCompanionq, contentScaleq, f1q, colorFilterq
                )
            val measurePolicy = n1_2.a
            composer2.e0(-1323940314)
            val correct = composer2.k(g1_2.e) as z1.b_2
            val correct2 = composer2.k(g1_2.k) as z1.i_2
            val correct3 = composer2.k(g1_2.p) as i2_2
            val factory = j1.h_2.b
            val materializedPainter = androidx.compose.ui.layout.a_2.h(painter_modifier)
            if (composer2.a !is e0.d_2) {
                com.bumptech.glide.d_2.h0()
            }
            composer2.h0()
            if (composer2.L) {
                composer2.l(factory)
            } else {
                composer2.u0()
            }
            com.bumptech.glide.d_2.E0(composer2, measurePolicy, j1.h_2.e)
            com.bumptech.glide.d_2.E0(composer2, correct, j1.h_2.d)
            com.bumptech.glide.d_2.E0(composer2, correct2, j1.h_2.f)
            com.bumptech.glide.d_2.E0(composer2, correct3, j1.h_2.g)
            materializedPainter.o(b2_2(composer2), composer2, 0)
            composer2.e0(2058660585)
            composer2.s(false)
            composer2.s(true)
            composer2.s(false)
            // The o1_2 restart block gets the resolved values and the original i and i2.
            val endRestartGroup = composer2.w()
            if (endRestartGroup != null) {
                endRestartGroup.d = o1_2(
                    painter,
                    s1,
                    modifier2,
                    alignmentCompanionq,
                    contentScaleq,
                    f1q,
                    colorFilterq,
                    i,
                    i2
                )
            }
        }

        fun weightOf(x0_2: x0_2?): Float {
            // A missing x0_2 counts as weight 0.0f, so children without that data are treated as
            // fixed-size in intrinsicWeightedSize.
            return x0_2?.a ?: 0.0f
        }

        fun getWeightData(a0: h1.a0_2): x0_2? {
            // Returns the data from b() only when it is an x0_2; any other type yields null.
            val data = a0.b()
            return if (data is x0_2) data else null
        }

        fun resolveModifier(composer: e0.j_2, modifier: l_2): l_2 {
            // When modifier.g(r1_2.J) is true, the modifier is returned as is and the composer is
            // not touched. Otherwise it is folded with d, starting from i_2.c, through b1_2 inside
            // its own group.
            if (modifier.g(r1_2.J)) {
                return modifier
            }
            val composer2 = composer as a0_2
            composer2.e0(1219399079)
            val mod = modifier.d(i_2.c, b1_2(composer, 2)) as l_2
            composer2.s(false)
            return mod
        }

        /**
         * True if i3 is 1 or 2, or i3 is 4 while i1 is not 2; the same test is applied to i4 with
         * i2. Example: (i1=2, i2=0, i3=4, i4=3) gives false, since i3=4 is excluded by i1=2 and 3
         * never matches.
         */
        fun hasFlexibleAxis(i1: Int, i2: Int, i3: Int, i4: Int): Boolean {
            return (i3 == 1 || i3 == 2 || (i3 == 4 && i1 != 2)) ||
                (i4 == 1 || i4 == 2 || (i4 == 4 && i2 != 2))
        }

        /**
         * When i3 equals i4, sizes along the weighted axis: weight-0 children add k0_2a.J(child,
         * i1) to fixedSpace, and weighted children set the size per unit of weight. Example: fixed
         * 10, weights 1 and 2 with intrinsics 30 and 40, spacing 4 give i8 as the larger of
         * d0(30.0) and d0(20.0), then d0(i8 * 3) + 10 + 2 * 4. Negative weights are skipped by
         * both branches.
         */
        fun intrinsicWeightedSize(
            list: List<*>,
            k0_2a: k0_2,
            k0_2b: k0_2,
            i1: Int,
            i2: Int,
            i3: Int,
            i4: Int
        ): Int {
            var i5: Int
            if (i3 == i4) {
                val i6 = list.size
                var f = 0.0f
                var i8 = 0
                var fixedSpace = 0
                for (i7 in 0 until i6) {
                    val measurable = list[i7] as h1.a0_2
                    val weight = weightOf(getWeightData(measurable))
                    val intrinsicsType = (k0_2a.J(measurable, i1) as Number).toInt()
                    if (weight == 0.0f) {
                        fixedSpace += intrinsicsType
                    } else if (weight > 0.0f) {
                        f += weight
                        i8 = Math.max(i8, da.k_2.d0(intrinsicsType / weight))
                    }
                }
                val i10 = da.k_2.d0(i8 * f) + fixedSpace
                i5 = (list.size - 1) * i2 + i10
            } else {
                // Otherwise sizes across that axis within the available i1. Spacing for list.size
                // - 1 gaps is reserved first, capped at i1. Each fixed child gets its k0_2b size
                // at Int.MAX_VALUE, capped to what remains; that amount is added to i6, and the
                // child's k0_2a size at that amount competes for the maximum.
                var i6 = Math.min((list.size - 1) * i2, i1)
                val size = list.size
                var f = 0.0f
                i5 = 0
                for (i7 in 0 until size) {
                    val measurable = list[i7] as h1.a0_2
                    val n = weightOf(getWeightData(measurable))
                    if (n == 0.0f) {
                        val s2i_4 = Math.min(
                            (k0_2b.J(measurable, Int.MAX_VALUE) as Number).toInt(),
                            i1 - i6
                        )
                        i6 += s2i_4
                        i5 = Math.max(
                            i5,
                            (k0_2a.J(measurable, s2i_4) as Number).toInt()
                        )
                    } else if (n > 0.0f) {
                        f += n
                    }
                }
                // Per-unit space: 0 when no child has weight, Int.MAX_VALUE when i1 is unbounded,
                // else d0 of the leftover divided by total weight. Example: i1 = 100, i6 = 40
                // after spacing and fixed children, weights 1 and 2 give d0(60 / 3).
                val n2: Int = if (f == 0.0f) {
                    0
                } else {
                    if (i1 == Int.MAX_VALUE) Int.MAX_VALUE else da.k_2.d0(
                        Math.max(i1 - i6, 0) / f
                    )
                }
                val size1 = list.size
                for (i7 in 0 until size1) {
                    val measurable = list[i7] as h1.a0_2
                    val f2 = weightOf(getWeightData(measurable))
                    if (f2 > 0.0f) {
                        val intValue = (k0_2a.J(
                            measurable, if (n2 != Int.MAX_VALUE) da.k_2.d0(n2 * f2) else Int.MAX_VALUE
                        ) as Number).toInt()
                        i5 = Math.max(i5, intValue)
                    }
                }
            }
            return i5
        }

        fun nestedScrollModifier(
            modifier: l_2,
            connection: d1.a_2,
            dispatcher: d1.d_2?
        ): l_2 {
            // Wraps inspectableModifier with the inspector info
            // androidx.compose.ui.platform.h0_2.D and an s1_2 block built from 5, dispatcher and
            // connection; dispatcher may be null.
            return inspectableModifier(
                modifier,
                androidx.compose.ui.platform.h0_2.D,
                s1_2(5, dispatcher, connection)
            )
        }

        fun getOrCreateGroup(
            widget: e2.e_2,
            i: Int,
            list: ArrayList<f2.m_2>,
            group: f2.m_2?
        ): f2.m_2? {
            var m_2: f2.m_2? = group
            val id = if (i == 0) widget.n0 else widget.o0
            if (id != -1 && (m_2 == null || id != m_2.b)) {
                for (i3 in 0 until list.size) {
                    val m_22 = list[i3]
                    if (m_22.b == id) {
                        if (m_2 != null) {
                            m_2.c(i, m_22)
                            list.remove(m_2)
                        }
                        m_2 = m_22
                        break
                    }
                }
            } else if (id != -1) {
                return m_2
            }
            // Used when no group is known yet. A widget of type e2.k_2 reuses the group of its
            // first child in q0 (up to r0) that has an id on this axis. Failing that, a new f2.m_2
            // is created for the axis. The group is then appended to list.
            if (m_2 == null) {
                if (widget is e2.k_2) {
                    var i2 = 0
                    var n = -1
                    while (true) {
                        if (i2 >= widget.r0) {
                            n = -1
                            break
                        }
                        val e1 = widget.q0[i2]
                        if (i == 0) {
                            n = e1.n0
                            if (n != -1) {
                                break
                            }
                        }
                        if (i == 1) {
                            n = e1.o0
                            if (n != -1) {
                                break
                            }
                        }
                        i2++
                    }
                    if (n != -1) {
                        for (i4 in 0 until list.size) {
                            val m_23 = list[i4]
                            if (m_23.b == n) {
                                m_2 = m_23
                                break
                            }
                        }
                    }
                }
                if (m_2 == null) {
                    m_2 = f2.m_2(i)
                }
                list.add(m_2)
            }
            // Only the first insertion of a widget into a group runs the propagation below, so a
            // widget already in m_2.a returns the group without revisiting its anchors. An e2.i_2
            // widget passes t0 into the group on the other axis flag: 1 when u0 is 0, else 0.
            val widgets = m_2.a
            val added: Boolean
            if (widgets.contains(widget)) {
                added = false
            } else {
                widgets.add(widget)
                added = true
            }
            if (added) {
                if (widget is e2.i_2) {
                    val n2: Int = if (widget.u0 == 0) 1 else 0
                    widget.t0.c(n2, m_2, list)
                }
                val j2 = m_2.b
                val d: e2.d_2
                if (i == 0) {
                    widget.n0 = j2
                    widget.I.c(i, m_2, list)
                    d = widget.K
                } else {
                    widget.o0 = j2
                    widget.J.c(i, m_2, list)
                    widget.M.c(i, m_2, list)
                    d = widget.L
                }
                d.c(i, m_2, list)
                widget.P.c(i, m_2, list)
            }
            return m_2
        }

        /**
         * Two different failures: a missing attribute throws IllegalArgumentException, while a
         * present attribute that yields no ColorStateList throws IllegalStateException.
         */
        fun requireColorStateList(array: TypedArray, i: Int): ColorStateList {
            if (!array.hasValue(i)) {
                throw IllegalArgumentException("Attribute not defined in set.")
            }
            val colorStateList = array.getColorStateList(i)
                ?: throw IllegalStateException("Attribute value was not a color or color state list.")
            return colorStateList
        }

        fun hasSpanOfType(spanned: Spanned, cls: Class<*>): Boolean {
            // The search starts at -1 instead of 0 so that a span beginning at offset 0 is also
            // reported. If no span of cls begins or ends before the end, nextSpanTransition
            // returns spanned.length and the result is false.
            return spanned.nextSpanTransition(-1, spanned.length, cls) != spanned.length
        }

        @Throws(IOException::class)
        fun parseEmojiList(inputStream: InputStream): ArrayList<Emoji> {
            val stringBuilder = StringBuilder()
            val bufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            while (true) {
                val readLine = bufferedReader.readLine()
                if (readLine == null) {
                    break
                }
                stringBuilder.append(readLine)
            }
            bufferedReader.close()
            val jSONArray = hd.a_2(stringBuilder.toString())
            // Capacity is sized to every element, even though entries lacking "emoji" are skipped.
            val finalList = ArrayList<Emoji>(jSONArray.d())
            for (i in 0 until jSONArray.d()) {
                val emoji = jSONArray.a(i)
                val a2 =
                    if (emoji.f("emoji")) {
                        // The emoji is kept as its UTF-8 bytes. A missing description becomes null
                        // and a missing supports_fitzpatrick becomes false, while aliases and tags
                        // are read without a presence check.
                        val bytes = emoji.e("emoji").toByteArray(Charsets.UTF_8)
                        val description = if (emoji.f("description")) emoji.e("description") else null
                        val supportsFitzpatrick =
                            if (emoji.f("supports_fitzpatrick")) emoji.b("supports_fitzpatrick") else false
                        val aliasesArray = emoji.d("aliases")
                        val aliases = ArrayList<String>(aliasesArray.d())
                        for (j in 0 until aliasesArray.d()) {
                            aliases.add(aliasesArray.c(j))
                        }
                        val tagsArray = emoji.d("tags")
                        val tags = ArrayList<String>(tagsArray.d())
                        for (j in 0 until tagsArray.d()) {
                            tags.add(tagsArray.c(j))
                        }
                        Emoji(description, supportsFitzpatrick, aliases, tags, bytes)
                    } else null
                if (a2 != null) {
                    finalList.add(a2)
                }
            }
            return finalList
        }

        fun resolveForDirection(r0: u.r0_2, layoutDirection: z1.i_2): Float {
            // Ltr reads r0.b; every other direction reads r0.a, each with the same layoutDirection
            // passed on.
            return if (layoutDirection == z1.i_2.Ltr) r0.b(layoutDirection) else r0.a(layoutDirection)
        }

        /**
         * An r0_2 whose a is non-null is replaced by that a. An r0_2 with a null a is returned as
         * the box itself, and any other value, including null, is returned unchanged.
         */
        fun unwrapHolder(result: Any?): Any? {
            var result = result
            val box = result as? r0_2
            if (box != null) {
                val any = box.a
                if (any != null) {
                    result = any
                }
            }
            return result
        }
    }

    abstract fun onFailure(throwable: Throwable)

    abstract fun handle(value: i.h_2)
}
