/*
 * Holds one namespace's features in a map keyed by feature key, and every map access is
 * synchronized on the instance. loadFrom fills the map from JSON text held by a PropertyStore, and
 * saveTo writes all entries back in the same array shape. set checks the values against the
 * FeatureSchema from JupiterHub's feature store, and it clears the uploaded flag only when the
 * value set really changes. markUploaded sets that flag and snapshots the current values into
 * oldValues. The copy getters let callers such as FeatureUploader walk the entries without holding
 * the lock.
 */
package cn.callalin.android.jupiter;

import cn.callalin.android.jupiter.schema.FeatureSchema;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One namespace's features: each a key with its values, the values last uploaded, and whether
 * the current ones are uploaded yet.
 */
public class JupiterProperties {
    public final String namespace;
    /**
     * LinkedHashMap keeps features in the order they were first put, and that is the order in
     * which they are saved and copied.
     */
    private final Map<String, JupiterProperty> properties = new LinkedHashMap<>();

    JupiterProperties(String namespace) {
        this.namespace = namespace;
    }

    synchronized void loadFrom(PropertyStore store) {
        String json = store.read(namespace);
        // When nothing is stored (null), the map is left as it was; entries that are read replace
        // any entry with the same key.
        if (json != null) {
            for (JupiterProperty property : JSON.parseArray(json, JupiterProperty.class)) {
                properties.put(property.key, property);
            }
        }
    }

    synchronized void saveTo(PropertyStore store) {
        store.write(namespace, JSON.toJSONString(properties.values()));
    }

    /**
     * This is a shallow copy: the map is new, but the JupiterProperty objects are shared and can
     * still be changed.
     */
    public synchronized Map<String, JupiterProperty> getPropertiesCopy() {
        return new LinkedHashMap<>(properties);
    }

    public synchronized List<JupiterProperty> getPropertiesValuesCopy() {
        return new ArrayList<>(properties.values());
    }

    synchronized void markUploaded(String key) {
        // The key must already be present; for an unknown key property is null and the next line
        // throws NullPointerException.
        JupiterProperty property = properties.get(key);
        property.uploaded = true;
        // oldValues becomes a separate set, so a later set call that replaces values does not
        // change it.
        property.oldValues = property.valuesCopy();
    }

    /**
     * Sets a feature named in R.raw.feature; its values must read as its type, and an indexed
     * feature is sent to push as tags. Changed values wait for the next upload.
     */
    public synchronized void set(String key, Collection<String> values) {
        FeatureSchema schema = JupiterHub.getDefault().getFeatureStore().get(key);
        // An unknown key is rejected before anything is changed, and the exception message names
        // the key.
        if (schema == null) {
            throw new IllegalArgumentException("未知特征：" + key);
        }
        // Parsing only checks the format and the parsed value is thrown away; e.g. "1.5" for an
        // INTEGER feature throws NumberFormatException and leaves the stored feature untouched.
        // Other types accept any text.
        for (String value : values) {
            switch (schema.type) {
                case INTEGER:
                    Integer.parseInt(value);
                    break;
                case LONG:
                    Long.parseLong(value);
                    break;
                case DOUBLE:
                    Double.parseDouble(value);
                    break;
                default:
                    break;
            }
        }
        JupiterProperty property = properties.get(key);
        if (property == null) {
            property = new JupiterProperty();
            property.key = key;
            properties.put(key, property);
        }
        // pushable follows the schema on every call, even when the values are unchanged.
        property.pushable = schema.indexed;
        // Duplicates collapse and the input order is kept, e.g. [a, b, a] becomes {a, b}. Set
        // equality ignores order, so [b, a] against a stored {a, b} counts as unchanged and leaves
        // uploaded as it was.
        Set<String> newValues = new LinkedHashSet<>(values);
        if (!newValues.equals(property.values)) {
            property.values = newValues;
            property.uploaded = false;
        }
    }

    /**
     * fastjson reads and writes this class through its public fields; values and oldValues start
     * empty rather than null.
     */
    public static class JupiterProperty {
        public String key;
        public Set<String> values = new LinkedHashSet<>();
        public Set<String> oldValues = new LinkedHashSet<>();
        public boolean uploaded;
        public boolean pushable;

        /**
         * Returns a new set, so a caller can iterate it while set replaces values.
         */
        public synchronized Set<String> valuesCopy() {
            return new LinkedHashSet<>(values);
        }

        public synchronized Set<String> oldValuesCopy() {
            return new LinkedHashSet<>(oldValues);
        }
    }
}
