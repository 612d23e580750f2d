package livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * A page's observable data or load state.
 */
public class LiveDataResource<T> extends MutableLiveData<T> {
}
