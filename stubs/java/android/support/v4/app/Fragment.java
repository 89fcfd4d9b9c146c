// Support-library shim: handed on to AndroidX.
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
}
