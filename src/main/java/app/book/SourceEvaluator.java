/*
 * Runs one function of a book-source script inside a JavaScript context and converts its result
 * for Java callers. invoke first evaluates the whole script stored in the engine's baseUrl, then
 * evaluates the call text funcName(argument). Mode 0 returns the result as a String. Any other
 * mode logs the call text and returns bytes.
 */
package app.book;

import android.util.Log;

import com.qualeren.telvino.funjs.android.JSArray;
import com.qualeren.telvino.funjs.android.JSArrayBuffer;
import com.qualeren.telvino.funjs.android.JSContext;
import com.qualeren.telvino.funjs.android.JSNull;
import com.qualeren.telvino.funjs.android.JSString;
import com.qualeren.telvino.funjs.android.JSUndefined;
import com.qualeren.telvino.funjs.android.JSValue;

import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.text.TextUtils;
import app.text.PathBuilder;
import kotlin.text.Charsets;

public final class SourceEvaluator extends Lambda implements Function1 {
	/**
	 * Inserted as raw script text between the parentheses, so string arguments must carry their
	 * own quotes: funcName "search" with argument "\"abc\"" gives search("abc");.
	 */
	public final String argument;
	public final String funcName;
	public final app.book.JsRuleEngine source;
	public final app.book.JsSourceInfo sourceInfo;
	/**
	 * 0 picks the String result path; every other value picks the byte result path.
	 */
	public final int mode;

	public SourceEvaluator(
			app.book.JsRuleEngine source,
			app.book.JsSourceInfo sourceInfo,
			String funcName,
			String argument,
			int i) {
		// Arity 1 for Lambda, since invoke takes a single JSContext argument.
		super(1);
		this.mode = i;
		this.source = source;
		this.sourceInfo = sourceInfo;
		this.funcName = funcName;
		this.argument = argument;
	}

	@Override
	public final Object invoke(Object obj) {
		try {
			switch (this.mode){
				case 0:{
					JSContext jSContext = (JSContext) obj;
					Intrinsics.checkNotNullParameter(jSContext, "it");
					// An empty or null script stops the call with a checked Exception before
					// anything is evaluated; sneakyThrow passes it on unchanged.
					if (TextUtils.isEmpty(this.source.baseUrl)) {
						throw new Exception("还未加载书源");
					}
					// The script is evaluated again on every invoke, so its definitions exist in
					// whatever context is passed in before the function call below.
					jSContext.evaluate(
							this.source.baseUrl, this.sourceInfo.url + ".js");
					JSValue jSValue =
							(JSValue)
									jSContext.evaluate(
											this.funcName
													+ "(" + this.argument + ");",
											PathBuilder.build(
													new StringBuilder(),
													this.sourceInfo.url,
													".js"),
											JSValue.class);
					if ((jSValue instanceof JSUndefined)
							|| (jSValue instanceof JSNull)) {
						return null;
					} else {
						// A result that is neither an array nor a string yields "", not null; only
						// undefined and null results give null.
						StringBuffer stringBuffer = new StringBuffer();
						if (jSValue instanceof JSArray) {
							JSArray cast = jSValue.cast(JSArray.class);
							int length = cast.getLength();
							// Array elements are joined with no separator, so ["a","b"] becomes
							// "ab"; each element is cast to JSString.
							for (int i = 0; i < length; i++) {
								stringBuffer.append(
										cast.getProperty(i)
												.cast(JSString.class)
												.getString());
							}
						} else if (jSValue instanceof JSString) {
							stringBuffer.append(
									jSValue.cast(JSString.class).getString());
						}
						return stringBuffer.toString();
					}
				}
				default:{
					JSContext jSContext = (JSContext) obj;
					Intrinsics.checkNotNullParameter(jSContext, "it");
					if (TextUtils.isEmpty(this.source.baseUrl)) {
						throw new Exception("还未加载书源");
					}
					jSContext.evaluate(
							this.source.baseUrl, this.sourceInfo.url + ".js");
					String str =
							this.funcName
									+ "(" + this.argument + ");";
					String str2 =
							"加载代码：" + str;
					Intrinsics.checkNotNullParameter(str2, "e");
					Log.e("FRead", str2);
					JSValue jSValue =
							(JSValue)
									jSContext.evaluate(
											str,
											PathBuilder.build(
													new StringBuilder(),
													this.sourceInfo.url,
													".js"),
											JSValue.class);
					if ((jSValue instanceof JSUndefined)
							|| (jSValue instanceof JSNull)) {
						return null;
					} else if (jSValue instanceof JSString) {
						Intrinsics.checkNotNullParameter(jSValue, "<this>");
						String string =
								jSValue.cast(JSString.class).getString();
						Intrinsics.checkNotNullExpressionValue(string, "this.cast(JSString::class.java).string");
						// A string result becomes its UTF-8 bytes, so "é" gives the 2 bytes 0xC3
						// 0xA9.
						Charset charset = Charsets.UTF_8;
						byte[] bytes = string.getBytes(charset);
						Intrinsics.checkNotNullExpressionValue(
								bytes,
								"this as java.lang.String).getBytes(charset)");
						return bytes;
					} else {
						// Any result other than undefined, null or a string is cast to an
						// ArrayBuffer and copied out as bytes.
						byte[] byteArray =
								jSValue.cast(JSArrayBuffer.class).toByteArray();
						return byteArray;
					}
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// rethrows checked exceptions without declaring them on invoke
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
