/*
 * A script that calls the host natives which ScriptBridge installs, the way a book source calls
 * them; natives() returns what each gave, for BookSourceRunTest to check.
 */
var bookSource = JSON.stringify({ name: "natives", url: "__SERVER__", cookies: ["127.0.0.1"] });

function natives() {
    const out = {};
    // digests, HMAC, AES/DES/3DES, RC4 and RSA
    out.md5 = crypto.digest("abc", "MD5");
    out.sha256 = crypto.digest("abc", "sha256");
    out.hmac = crypto.digestHmac("abc", "key", "sha256");
    const aes = crypto.aesEncode("0123456789abcdef", "明文 text", "CBC", "PKCS5Padding", "fedcba9876543210");
    out.aes = aes.toBase64();
    out.aesBack = crypto.aesDecode("0123456789abcdef", out.aes, "CBC", "PKCS5Padding", "fedcba9876543210").toString();
    out.des = crypto.desDecode("8bytekey", crypto.desEncode("8bytekey", "des text", "ECB", "PKCS5Padding"), "ECB", "PKCS5Padding").toString();
    const key24 = "0123456789abcdefghijklmn";
    out.des3 = crypto.des3Decode(key24, crypto.des3Encode(key24, "3des text").toBase64()).toString();
    out.rc4 = crypto.rc4("key", "rc4 text").toHex("");
    const [publicKey, privateKey] = crypto.getRsaKeys(1024);
    out.rsa = crypto.rsaDecode(privateKey, false, crypto.rsaEncode(publicKey, true, "rsa text")).toString();
    const signature = crypto.rsaSign(privateKey, "signed text", "SHA256withRSA");
    out.rsaSign = `${crypto.rsaSignCheck(publicKey, "signed text", "SHA256withRSA", signature)} ${crypto.rsaSignCheck(publicKey, "other text", "SHA256withRSA", signature)}`;
    // encodings
    out.base64 = "中文".toBase64();
    out.unBase64 = out.base64.base64To().toString();
    out.hex = "AB".toHex();
    out.fromHex = hexToString("E4B8AD");
    out.url = URLEncode("a b&中");
    out.urlBack = URLDecode(out.url);
    out.gbk = ENCODE("中", "gbk");
    out.t2s = "體".t2s();
    out.s2t = "体".s2t();
    // zip: gzip round trip, and a zip archive fetched from the server
    out.gzip = gzipUnPack(gzipPack("gzip text")).toString();
    const zip = Zip.open(GET_BYTES(`${JSON.parse(bookSource).url}/test.zip`));
    out.zipList = zip.list().join(",");
    out.zipRead = zip.read("a.txt").toString();
    zip.close();
    out.zipReadAndClose = Zip.open(GET_BYTES(`${JSON.parse(bookSource).url}/test.zip`)).readAndClose("b.txt").toString();
    // cookies of the source's domains: the site's cookie is there until clearCookies
    out.cookies = `${hasCookie("token")} ${getCookie("token")}`;
    clearCookies();
    out.cookiesCleared = hasCookie("token");
    // Http2: a POST that names its own type, in the capitalised form scripts write
    Http2.url(`${JSON.parse(bookSource).url}/typed`).header("Content-Type", "text/plain").post('{"a":1}');
    // bitmaps
    const bitmap = Bitmap.createSize(4, 3);
    bitmap.fillColor(0xff336699);
    const png = bitmap.toByteArray(PNG, 100);
    const back = Bitmap.createBytes(png, 0, png.byteLength);
    out.bitmap = `${back.width()}x${back.height()}`;
    // localStorage persists across calls; the cache holds bytes by key
    localStorage.setItem("visits", String(Number(localStorage.getItem("visits") || 0) + 1));
    writeCache("page", "cached text");
    out.cache = `${hasCache("page")} ${readCache("page").toString()} ${getCacheList().join(",")}`;
    removeCache("page");
    out.cacheGone = hasCache("page");
    // crypto-js through require, log and timestamps
    require("crypto-js");
    out.cryptoJs = CryptoJS.SHA1("abc").toString();
    LOGD("natives", 1, { ok: true });
    out.time = timestampFormat(1700000000000, "yyyy");
    return JSON.stringify(out);
}

function visits() {
    return localStorage.getItem("visits");
}
