/*
 * Supplies Glide with a loader that turns raw resource ids into AssetFileDescriptor data, opening
 * each through Resources.openRawResourceFd and closing it after use. build picks the backing: in
 * mode 2 the ResourceLoader uses this object's own openRawResource, otherwise it reuses the
 * registry's Integer-to-InputStream loader. Alongside this role sit static helpers that create a
 * GlideModule reflectively from a class name and read the local_testing_dir manifest meta-data.
 * Instance helpers derive a screen-size bucket and an action bar height from the stored context.
 */
package app.assetpack;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.BaseBundle;

import androidx.appcompat.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

public final class AssetFileDescriptorLoaderFactory implements com.bumptech.glide.load.model.ModelLoaderFactory, loader.RawResourceAccess{
    public AssetFileDescriptorLoaderFactory(Context context2, int mode) {
        this.mode=mode;
        context=context2;
    }

    public static AssetFileDescriptorLoaderFactory create(Context context) {
        int mode = 1;
        return new AssetFileDescriptorLoaderFactory(context, mode);
    }

    @Override
    public final Class getDataClass() {
        return AssetFileDescriptor.class;
    }

    /**
     * Whatever openRawResource returned is handed back here, so the cast to AssetFileDescriptor
     * matches what this factory produces.
     */
    @Override
    public final void closeResource(Object resource) throws IOException {
        ((AssetFileDescriptor)resource).close();
    }

    /**
     * The theme argument is ignored; each returned descriptor stays open until closeResource is
     * called on it.
     */
    @Override
    public final Object openRawResource(Resources resources, int id, Resources.Theme theme) {
        return resources.openRawResourceFd(id);
    }

    @Override
    public final com.bumptech.glide.load.model.ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory registry) {
        // Any mode other than 2, including the 1 that create sets, takes the default branch and
        // delegates to the registry's InputStream loader.
        switch (mode) {
            case 2:
                return new loader.ResourceLoader(context, this);
            default:
                return new loader.ResourceLoader(context, registry.build(Integer.class, InputStream.class));
        }
    }

    /** Nothing is held that needs releasing. */
    @Override
    public final void teardown() {
    }

    // A class that loads and instantiates is returned if it is a GlideModule, else rejected.
    public static com.bumptech.glide.module.GlideModule instantiateModule(String s) {
        Object instance;
        Class moduleClass;
        try {
            // Class.forName loads and initializes the named class; a missing class becomes an
            // IllegalArgumentException with the cause attached.
            moduleClass = Class.forName(s);
            instance = moduleClass;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            // A public no-argument constructor is required. throwInstantiationError always throws
            // a RuntimeException naming the class, so the throw null after each call is never
            // reached and only ends the branch.
            instance = moduleClass.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwInstantiationError(moduleClass, e);
            throw null;
        } catch (IllegalAccessException e) {
            throwInstantiationError(moduleClass, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwInstantiationError(moduleClass, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwInstantiationError(moduleClass, e);
            throw null;
        }
        if (!(instance instanceof com.bumptech.glide.module.GlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + instance);
        }
        return (com.bumptech.glide.module.GlideModule) instance;
    }

    public static void throwInstantiationError(Class moduleClass, ReflectiveOperationException exception) {
        throw new RuntimeException((new StringBuilder("Unable to instantiate GlideModule implementation for ")).append(moduleClass).toString(), exception);
    }

    public static String getLocalTestingDir(Context context) {
        BaseBundle bundle;
        try
        {
            // GET_META_DATA is needed for metaData to be filled in.
            bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        }
        catch(PackageManager.NameNotFoundException namenotfoundexception) { return null; }
        // Null covers both a missing package entry and an application without meta-data;
        // Bundle.getString also yields null when the key is absent.
        if(bundle == null)
        {
            return null;
        } else
        {
            return bundle.getString("local_testing_dir");
        }
    }

    // Buckets the screen size from 2 (small) to 5 (large).
    public final int getScreenSizeBucket() {

        Configuration configuration = context.getResources().getConfiguration();
        int widthDp = configuration.screenWidthDp;
        int heightDp = configuration.screenHeightDp;
        // Example: a 411x731 dp phone with smallest width 411 passes this test and the next, and
        // since 411 is at least 360 it gets 3. A 540x960 dp screen fails width below 500 and gets
        // 4, while any smallest width above 600 gets 5.
        if(configuration.smallestScreenWidthDp <= 600 && widthDp <= 600
                && (widthDp <= 960 || heightDp <= 720) && (widthDp <= 720 || heightDp <= 960))
        {
            if(widthDp < 500 && (widthDp <= 640 || heightDp <= 480)
                    && (widthDp <= 480 || heightDp <= 640))
            {
                if(widthDp >= 360)
                {
                    return 3;
                }
                return 2;
            }
            return 4;
        }
        return 5;
    }

    public final int getActionBarHeight() {
        TypedArray typedarray = context.obtainStyledAttributes(null, R.styleable.ActionBar, R.attr.actionBarStyle, 0);
        // The layout dimension at index 13 of the ActionBar styleable falls back to 0 when the
        // style does not set it.
        int height = typedarray.getLayoutDimension(13, 0);
        Resources resources = context.getResources();
        // When tabs are not embedded in the bar, the height is capped at the stacked maximum, so a
        // 56 px style value with a 48 px cap gives 48.
        if(!context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs))
        {
            height = Math.min(height, resources.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height));
        }
        // Recycling comes only after the value is read, since a recycled TypedArray must not be
        // read again.
        typedarray.recycle();
        return height;
    }

    /**
     * Both fields are set once by the constructor: mode selects the loader in build, and context
     * serves the resource, configuration and attribute lookups.
     */
    public final Context context;
    public final int mode;
}
