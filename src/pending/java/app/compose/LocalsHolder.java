package app.compose;

import app.compose.remember.ProviderValue;

public abstract class LocalsHolder {
    public static final ProviderValue DEFAULT_PROVIDER = com.bumptech.glide.d_2.J(LocalProviderFactory.NULL_DEFAULT_0);
}
