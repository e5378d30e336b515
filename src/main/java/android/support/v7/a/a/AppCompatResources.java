/*
 * Resolves color state lists and drawables for a context. On API 23 and above, color state lists
 * come straight from the context. Below that, the code first checks a per-context cache, then
 * inflates the resource's XML with AppCompatColorStateListInflater. A successful inflation is
 * cached; otherwise the lookup falls back to ContextCompat. Cache entries are keyed by context in
 * a weak map and by resource id in a SparseArray, and each entry keeps the configuration in force
 * when it was stored. All cache reads and writes are serialized on one lock object.
 */
package android.support.v7.a.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class AppCompatResources
{
  private static final Object sColorStateCacheLock = new Object();
  /**
   * Weak keys let a context's cache be dropped once nothing else references the context.
   */
  private static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> sColorStateCaches = new WeakHashMap(0);
  /**
   * One scratch TypedValue per thread for isColorResource, so repeated lookups reuse an object on
   * each thread without sharing it or taking a lock.
   */
  private static final ThreadLocal<TypedValue> sTypedValue = new ThreadLocal();
  
  private static void addColorStateListToCache(Context paramContext, int paramInt, ColorStateList paramColorStateList)
  {
    synchronized (sColorStateCacheLock)
    {
      SparseArray<ColorStateListCacheEntry> localSparseArray2 = sColorStateCaches.get(paramContext);
      SparseArray<ColorStateListCacheEntry> localSparseArray1 = localSparseArray2;
      if (localSparseArray2 == null)
      {
        localSparseArray1 = new SparseArray<>();
        sColorStateCaches.put(paramContext, localSparseArray1);
      }
      // SparseArray.append replaces any existing entry for the same id, so a re-inflated list
      // overwrites an earlier one.
      localSparseArray1.append(paramInt, new ColorStateListCacheEntry(paramColorStateList, paramContext.getResources().getConfiguration()));
      return;
    }
  }
  
  private static ColorStateList getCachedColorStateList(Context paramContext, int paramInt)
  {
    synchronized (sColorStateCacheLock)
    {
      SparseArray<ColorStateListCacheEntry> localSparseArray = sColorStateCaches.get(paramContext);
      // A context with no cache, or an empty one, is a miss, and the caller moves on to inflation.
      if ((localSparseArray != null) && (localSparseArray.size() > 0))
      {
        ColorStateListCacheEntry localColorStateListCacheEntry = localSparseArray.get(paramInt);
        if (localColorStateListCacheEntry != null)
        {
          // After a change such as a new orientation or locale, the stored configuration no longer
          // equals the current one, so the lookup misses.
          if (localColorStateListCacheEntry.configuration.equals(paramContext.getResources().getConfiguration())) {
            return localColorStateListCacheEntry.value;
          }
          // entry was cached under another configuration
          localSparseArray.remove(paramInt);
        }
      }
      return null;
    }
  }
  
  public static ColorStateList getColorStateList(Context paramContext, int paramInt)
  {
    // From API 23 the framework resolves themed color state lists itself, so the cache and
    // inflater are skipped entirely.
    if (Build.VERSION.SDK_INT >= 23) {
      return paramContext.getColorStateList(paramInt);
    }
    ColorStateList localColorStateList = getCachedColorStateList(paramContext, paramInt);
    if (localColorStateList != null) {
      return localColorStateList;
    }
    // Null here means either a plain color resource or a failed parse; neither is cached, and both
    // go to ContextCompat below.
    localColorStateList = inflateColorStateList(paramContext, paramInt);
    if (localColorStateList != null)
    {
      addColorStateListToCache(paramContext, paramInt, localColorStateList);
      return localColorStateList;
    }
    return ContextCompat.getColorStateList(paramContext, paramInt);
  }
  
  public static Drawable getDrawable(Context paramContext, int paramInt)
  {
    return AppCompatDrawableManager.get().getDrawable(paramContext, paramInt);
  }
  
  private static TypedValue getTypedValue()
  {
    TypedValue localTypedValue2 = sTypedValue.get();
    TypedValue localTypedValue1 = localTypedValue2;
    if (localTypedValue2 == null)
    {
      localTypedValue1 = new TypedValue();
      sTypedValue.set(localTypedValue1);
    }
    return localTypedValue1;
  }
  
  private static ColorStateList inflateColorStateList(Context paramContext, int paramInt)
  {
    // Plain colors return null so getColorStateList hands them to ContextCompat.
    if (isColorResource(paramContext, paramInt)) {
      return null;
    }
    Resources localResources = paramContext.getResources();
    XmlResourceParser localXmlResourceParser = localResources.getXml(paramInt);
    // Any exception thrown while parsing is caught below, logged, and turned into a null result.
    try
    {
      ColorStateList localColorStateList = AppCompatColorStateListInflater.createFromXml(localResources, localXmlResourceParser, paramContext.getTheme());
      return localColorStateList;
    }
    catch (Exception localException)
    {
      Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", localException);
    }
    return null;
  }
  
  // true for plain color values (the TypedValue color int types), which have no XML to inflate
  private static boolean isColorResource(Context paramContext, int paramInt)
  {
    Resources localResources = paramContext.getResources();
    TypedValue localTypedValue = getTypedValue();
    // Passing true resolves references, so an alias that points at a color still counts as a
    // color.
    localResources.getValue(paramInt, localTypedValue, true);
    return (localTypedValue.type >= 28) && (localTypedValue.type <= 31);
  }
  
  /**
   * Pairs a cached list with the configuration it was stored under, which getCachedColorStateList
   * checks before returning the value.
   */
  private static class ColorStateListCacheEntry
  {
    final Configuration configuration;
    final ColorStateList value;
    
    ColorStateListCacheEntry(ColorStateList paramColorStateList, Configuration paramConfiguration)
    {
      this.value = paramColorStateList;
      this.configuration = paramConfiguration;
    }
  }
}
