/*
 * Process-wide registry that maps string keys to ViewModels, reached through a lazily created
 * singleton. The map is static and only created on the first putModel; until then the size is 0,
 * lookups return null, and remove and clear do nothing. Putting an existing key replaces the
 * previous ViewModel.
 */
package io.heart.custom.architecture;

import io.heart.kit.base.BaseViewModel;

import java.util.HashMap;

public class ModelProviderManager {

    private static ModelProviderManager instance;

    /**
     * Static, so one map is shared no matter how many times the instance is fetched.
     */
    private static HashMap<String, BaseViewModel> modelMap;

    public static ModelProviderManager getModelManager() {
        if (instance == null) {
            instance = new ModelProviderManager();
        }
        return instance;
    }

    private ModelProviderManager() {
    }

    public int getModelSize() {
        if (modelMap == null) {
            return 0;
        }
        return modelMap.size();
    }

    public void clearModel() {
        if(modelMap != null) {
            modelMap.clear();
        }
    }

    public void putModel(String page, BaseViewModel baseViewModel) {

        if (modelMap == null) {
            modelMap = new HashMap<>();
        }

        modelMap.put(page, baseViewModel);
    }

    public BaseViewModel getModel(String activity) {

        if (modelMap == null) {
            return null;
        }
        return modelMap.get(activity);
    }

    public void removeModel(String activity) {
        if (modelMap != null) {
            modelMap.remove(activity);
        }
    }
}
