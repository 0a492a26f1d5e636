/*
 * Requests a set of runtime permissions and returns a map from each permission name to whether it
 * was granted. createIntent puts the array in the permissions extra; getSynchronousResult answers
 * without a launch when nothing is asked or every permission is already held, wrapping the map in
 * a kind-0 ProxyAuthenticator; parseResult pairs the returned names with their grant codes.
 */
package app.result.contract;

import android.content.Intent;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.core.content.ContextCompat;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class RequestMultiplePermissions extends ActivityResultContract {
    @Override
    public final Intent createIntent(Context context, Object obj) {
        String[] strArr = (String[]) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(strArr, "input");
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr);
        Intrinsics.checkNotNullExpressionValue(
                putExtra,
                "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
        return putExtra;
    }

    @Override
    public final ProxyAuthenticator getSynchronousResult(Context context, Object obj) {
        Map map;
        String[] strArr = (String[]) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(strArr, "input");
        // An empty request needs no launch and returns an empty map at once.
        if (strArr.length == 0) {
            return new ProxyAuthenticator(MapsKt.emptyMap(), 0);
        }
        boolean z = false;
        int length = strArr.length;
        int i = 0;
        // Scans until the first permission not yet held (code other than 0); z becomes true only
        // if the loop runs off the end, e.g. [A, B] with A held and B not stops at B with z false.
        while (true) {
            if (i < length) {
                if (ContextCompat.checkSelfPermission(context, strArr[i]) != 0) {
                    break;
                }
                i++;
            } else {
                z = true;
                break;
            }
        }
        if (z) {
            // Capacity is sized from the count but kept at least 16; e.g. 3 permissions get 16.
            int mapCapacity = MapsKt.mapCapacity(strArr.length);
            if (mapCapacity < 16) {
                mapCapacity = 16;
            }
            LinkedHashMap buildMap = new LinkedHashMap(mapCapacity);
            // Each name maps to TRUE in input order; a repeated name keeps a single key.
            for (String str : strArr) {
                buildMap.put(str, Boolean.TRUE);
            }
            map = buildMap;
        } else {
            map = null;
        }
        if (map != null) {
            return new ProxyAuthenticator(map, 0);
        }
        return null;
    }

    @Override
    public final Object parseResult(Intent intent, int i) {
        // A non-OK result code, a null Intent or a missing extra yields the empty map rather than
        // a map of denials.
        Map map = MapsKt.emptyMap();
        if (i != -1 || intent == null) {
            return map;
        }
        String[] stringArrayExtra =
                intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra =
                intent.getIntArrayExtra(
                        "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null || stringArrayExtra == null) {
            return map;
        }
        ArrayList arrayList = new ArrayList(intArrayExtra.length);
        for (int i2 : intArrayExtra) {
            // Grant code 0 becomes true and any other code false, in result order.
            arrayList.add(Boolean.valueOf(i2 == 0));
        }
        // Null names are dropped before pairing with the grant results.
        ArrayList permissions = (ArrayList) ArraysKt.filterNotNull(stringArrayExtra);
        Iterator permissionIterator = permissions.iterator();
        Iterator grantIterator = arrayList.iterator();
        // Sized to the smaller of the two counts, matching the loop below, which stops at the
        // shorter list; e.g. 3 names and 2 results give 2 entries.
        ArrayList pairs = new ArrayList(
                Math.min(CollectionsKt.collectionSizeOrDefault(permissions, 10), CollectionsKt.collectionSizeOrDefault(arrayList, 10)));
        // Pair each permission with its grant result
        while (permissionIterator.hasNext() && grantIterator.hasNext()) {
            Object permission = permissionIterator.next();
            Object granted = grantIterator.next();
            pairs.add(new Pair(permission, granted));
        }
        // A name repeated in the result keeps its last grant value in the map.
        return MapsKt.toMap(pairs);
    }
}
