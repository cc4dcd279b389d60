/*
 * Screen for naming and saving a recipe, which is a list of edit steps (effects, adjustments,
 * filters and so on) passed in through an Intent extra. Static start methods pick a mode constant.
 * onCreate reads that mode in handleIntent, builds the views, and starts an async load of the
 * stored recipes, whose result fills data and sets dataLoaded. A tap on save goes through
 * onSaveClick or saveClick to saveRecipe, which checks the name and the Pro limit, then to doSave,
 * which writes, renames or fetches by code depending on mode, posts a RecipeFileChangedEvent and
 * finishes. A save tapped before the load ends is held in pendingSave and run by the load
 * callback.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.api.EditorApiRequests;
import com.caldebex.fotorsdk.editor.api.pojo.RecipeJsonCode;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.RecipeFileChangedEvent;
import com.caldebex.fotorsdk.widget.RecipeProDialog;
import com.facebook.imageutils.OiW.JnfipohWebXJz;
import com.google.gson.GsonBuilder;
import com.google.mlkit.vision.common.internal.ZJiD.RNsiiyrnBIjy;
import com.jaeger.library.StatusBarUtil;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

public class CreateNewRecipeActivity extends FotorBaseActivity implements SwipeRefreshLayout.OnRefreshListener, SubscribeManager.UiProvider {



    /**
     * Intent extra keys shared by the static start methods, handleIntent and reportRecipeCreation;
     * EXTRA_SHOWUSE switches the screen to the bottom button layout.
     */
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_PARAMS = "extra_params";
    private static final String EXTRA_CODE = "extra_code";
    private static final String EXTRA_SHOWUSE = "extra_showuse";

    private static final String EXTRA_LAUNCH_FROM = "extra_launch_from";



    /**
     * Mode read from EXTRA_TYPE, one of the constants below, defaulting to TYPE_CREATE when the
     * extra is missing; doSave, initView and reportRecipeCreation each branch on it.
     */
    int type;

    /**
     * The mode numbers only need to be distinct, not ordered: IMPORT_EXTERNAL takes 6, between
     * TYPE_EXPORT and TYPE_IMPORT_QR. The import-like modes (6, 7, 8, 9) also record the code with
     * RecipeCodeUtils after a save.
     */
    private static final int TYPE_CREATE = 1;
    private static final int TYPE_IMPORT = 2;
    private static final int TYPE_RENAME = 3;
    private static final int TYPE_ADJUST = 4;
    private static final int TYPE_EXPORT = 5;
    private static final int TYPE_IMPORT_QR = 7;
    private static final int IMPORT_EXTERNAL = 6;
    private static final int TYPE_IMPORT_CODE = 8;
    private static final int RECIPE_CODE_IMPORT = 9;

    /**
     * Recipe being saved, taken from EXTRA_PARAMS. doSave overwrites its name, times and item type
     * before writing, and the TYPE_IMPORT path replaces it with the fetched recipe.
     */
    RecipeData recipeData;
    String inputName;
    /**
     * dataLoaded turns true once the stored-recipe load either finishes or is cancelled. Until
     * then onSaveClick only sets pendingSave, which the load callback turns into a saveRecipe
     * call.
     */
    boolean dataLoaded;
    boolean pendingSave;
    /**
     * Stored recipes from RecipeStorage. The field is null until the load finishes, and while it
     * is null the Pro check and the duplicate checks treat the store as empty.
     */
    private List<RecipeData> data;
    RecyclerView recyclerView;
    RecipeAdjustAdapter adapter;
    /**
     * Display copy of recipeData.params in reversed order, so the list shows the last step first
     * without reordering the saved recipe; it holds the same WrapperParams objects.
     */
    RecipeData tempRecipe;
    /**
     * Recipe code from EXTRA_CODE. When it is non-empty, the load callback makes the name unique,
     * and the import modes store the code with RecipeCodeUtils.addRecipe and put it in the
     * save-and-use link.
     */
    String code;
    TextView onlySaveButton;
    TextView goUseButton;
    View bottomLayout;



    /**
     * Sends analytics after a successful write. Each param is counted under its first non-null
     * field, in the order effects, adjusts, enhance, structure, scenes, filter. The two sets
     * differ only for adjusts: "adjust" for the per-key event and "basic" for resource_type. For
     * example, params [adjusts, effects, adjusts] give two reportSingle calls (adjust, effect) and
     * a resource_type of [basic, effect] in HashSet order.
     */
    private void reportRecipeCreation() {
        if (recipeData == null || recipeData.params == null || recipeData.params.isEmpty()) {
            return;
        }

        Set<String> set = new HashSet<>();
        Set<String> resource = new HashSet<>();
        for (int i = 0; i < recipeData.params.size(); i++) {
            RecipeData.WrapperParams itemParams = recipeData.params.get(i);
            if (itemParams.effects != null) {
                set.add("effect");
                resource.add("effect");
            } else if (itemParams.adjusts != null) {
                set.add("adjust");
                resource.add("basic");
            } else if (itemParams.enhance != null) {
                set.add("enhance");
                resource.add("enhance");
            } else if (itemParams.structure != null) {
                set.add("structure");
                resource.add("structure");
            } else if (itemParams.scenes != null) {
                set.add("scene");
                resource.add("scene");
            } else if (itemParams.filter != null) {
                set.add("filter");
                resource.add("filter");
            }
        }

        for (String key : set) {
            AnalyticsHub.reportSingle("edit_recipe_add_create", "edit", key);
        }

        // Export mode wins over the launch-from flag; otherwise the position stays "edit".
        String creationPosition = "edit";
        if (TYPE_EXPORT == type) {
            creationPosition = "export_results_page";
        } else if (getIntent().getBooleanExtra(EXTRA_LAUNCH_FROM, false)) {
            creationPosition = "index_left_sidebar";
        }

        // In-app QR import counts as "QR", and the three code-based modes, IMPORT_EXTERNAL
        // included, count as "recipe_code"; create, export, adjust and rename stay "edit_recipe".
        String creationType = "edit_recipe";
        if (TYPE_IMPORT_QR == type) {
            creationType = "QR";
        } else if (type == IMPORT_EXTERNAL || type == TYPE_IMPORT_CODE || type == RECIPE_CODE_IMPORT) {
            creationType = "recipe_code";
        }

        HashMap<String, Object> eventProps = new HashMap<>();
        eventProps.put("creation_position", creationPosition);
        eventProps.put("creation_type", creationType);
        eventProps.put("resource_type", new ArrayList<>(resource));
        AnalyticsHub.dispatchEvent("fotor_mobile$callback$editor_project_page_formula", eventProps);
    }

    ImageView clearButton;
    TextView titleText;
    EditText nameEdit;
    TextView errorText;

    CreateNewRecipeViewModel viewModel;

   /**
    * Toggles bit 0 of the base class's system UI flags: the bit is set if the base leaves it
    * clear, and cleared if the base sets it.
    */
   @Override
   protected int getDefaultSystemUIOptions() {
       return super.getDefaultSystemUIOptions() ^ 1;
   }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_recipe);
        viewModel = ViewModelProviders.of(this).get(CreateNewRecipeViewModel.class);
        // bottomLayout and rightText must be looked up before handleIntent, which sets their
        // visibility.
        bottomLayout = findViewById(R.id.bottom_layout);
        rightText = findViewById(R.id.right_text);
        clearButton = findViewById(R.id.clear);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colcor_141414), 0);
        // handleIntent must run before initView, since initView reads type for the title and
        // tempRecipe for the list.
        handleIntent(getIntent());
        initView();
        // Registers this screen as a subscription UI provider; onDestroy removes it again.
        SubscribeManager.getInstance().addUiProvider(this);
        // Async load of the stored recipes. On completion it first runs any save requested early.
        // Then, when a code was passed, it renames recipeData with makeNameUnique so the field
        // shows a free name, for example "Warm(1)" if "Warm" is taken. Both callback paths clear
        // loadTask, so onDestroy finds nothing left to cancel.
        loadTask = RecipeStorage.loadRecipes(new RecipeStorage.RecipeLoadCallback() {
            @Override
            public void onRecipesLoaded(List<RecipeData> recipes) {
                data = recipes;
                dataLoaded = true;
                if (pendingSave) {
                    saveRecipe();
                }

                if (!TextUtils.isEmpty(code)) {
                    makeNameUnique();
                    nameEdit.setText(recipeData.name);
                    nameEdit.setSelection(nameEdit.getText().length());
                }

                loadTask = null;
            }

            @Override
            public void cancel() {
                dataLoaded = true;
                loadTask = null;
            }
        });
        // Turns a typed newline into a space and rejects emoji and slashes
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int destStart,
                    int destEnd) {
                // Returning "" drops the whole inserted chunk, so a paste that contains a single
                // emoji or slash is rejected entirely; returning null keeps the input as typed.
                // The newline case matches only when the inserted text is exactly one newline.
                Matcher emojiMatcher = emojiPattern.matcher(source);
                if (source.toString().contentEquals("\n")) {
                    return source.toString().replaceAll("\n", " ");
                } else if (emojiMatcher.find()) {
                    return "";
                } else if (source.toString().contains("/")) {
                    return "";
                }
                return null;
            }
        };

        // Runs after the custom filter and caps the name at 50 chars.
        InputFilter filterLength = new InputFilter.LengthFilter(50);
        nameEdit.setFilters(new InputFilter[]{filter, filterLength});

        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only resets the save text to white when the name is empty or whitespace.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    rightText.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows whenever the field has any text, spaces included.
                clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });

        // Only rename and the two in-app import modes prefill the field here. The other modes get
        // a name only from the load callback, and only when a code was passed.
        if (type == TYPE_RENAME || type == TYPE_IMPORT_QR || type == TYPE_IMPORT_CODE) {
            if (recipeData != null) {
                nameEdit.setText(recipeData.name);
            }
        }
        if (TextUtils.isEmpty(nameEdit.getText())) {

        }
        nameEdit.setCursorVisible(true);
        nameEdit.setSelection(Math.max(nameEdit.getText().length(), 0));
        // Opens the keyboard on the name field at once.
        KeyboardUtils.showSoftInput(nameEdit);



    }


    final Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    TextView rightText;

    /**
     * Checks run in this order. A blank name shows an error. A non-Pro user who already has at
     * least one stored recipe gets the Pro dialog instead of a save, except in rename mode. Only
     * then does doSave run. For example, a free user's first recipe saves, but the second opens
     * the dialog. Returns true only when doSave wrote and finished.
     */
    private boolean saveRecipe() {
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            errorText.setText(R.string.recipe_name_empty);
            errorText.setVisibility(View.VISIBLE);
            return false;
        }
        if (!SubscribeManager.getInstance().isProUser()) {
            if (data != null && data.size() > 0 && type != TYPE_RENAME) {
                new RecipeProDialog().show(getSupportFragmentManager(), "create");
                return false;
            }
        }

        return doSave();
    }

    /**
     * Exact, case-sensitive match against the stored names; callers pass already-trimmed text. The
     * loop variable shadows the recipeData field.
     */
    private boolean isNameDuplicate(String name) {
        boolean isDuplicate = false;
        if (data != null && data.size() > 0) {
            for (RecipeData recipeData : data) {
                if (recipeData.name.equals(name)) {
                    isDuplicate = true;
                    break;
                }
            }
        }
        return isDuplicate;
    }


    /**
     * Handle to the running load; it is null once the load ends, which onDestroy relies on.
     */
    private FotorAsyncTask<Void, Void, List<RecipeData>> loadTask;


    /**
     * Saves now if the stored recipes are loaded; otherwise it defers to the load callback through
     * pendingSave.
     */
    void onSaveClick(View view) {
        if (dataLoaded) {
            saveRecipe();
        } else {
            pendingSave = true;
        }
    }

    void showHelpDialog(View view) {
        new RecipeHelpDialog().show(getSupportFragmentManager(), "create");
    }

    /**
     * Returning false lets the editor's default IME handling continue.
     */
    boolean onNameEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            nameEdit.setCursorVisible(false);
        }
        return false;
    }

    void clearName(View view) {
        nameEdit.setText(JnfipohWebXJz.VyCFzPrMgcdat);
    }

    void onNameFocusChange(View view, boolean hasFocus) {
        nameEdit.setCursorVisible(hasFocus);
    }

    /**
     * Returning false leaves the touch to the EditText itself.
     */
    boolean onNameTouch(View view, MotionEvent event) {
        nameEdit.setCursorVisible(true);
        return false;
    }

    /**
     * Consumes Done and Next so the keyboard hides and no further action runs; other actions fall
     * through.
     */
    boolean onNameEditorDone(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            nameEdit.setCursorVisible(false);
            KeyboardUtils.hideSoftInput(CreateNewRecipeActivity.this);
            return true;
        }
        return false;
    }


    /**
     * Opens in IMPORT_EXTERNAL mode with the bottom buttons shown.
     */
    public static void startImportFromQr(final Context context, RecipeData recipeData, String code) {
        Intent intent = new Intent(context, CreateNewRecipeActivity.class);
        intent.putExtra(EXTRA_TYPE, IMPORT_EXTERNAL);
        intent.putExtra(EXTRA_PARAMS, recipeData);
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_SHOWUSE, true);
        context.startActivity(intent);
        AnalyticsHub.reportSingle("edit_recipe_add_click", "item", "QR_outer");

    }


    /**
     * Opens in RECIPE_CODE_IMPORT mode; without EXTRA_SHOWUSE the bottom buttons stay hidden.
     */
    public static void startCodeFromQr(final Context context, RecipeData recipeData, String code) {
        Intent intent = new Intent(context, CreateNewRecipeActivity.class);
        intent.putExtra(EXTRA_TYPE, RECIPE_CODE_IMPORT);
        intent.putExtra(EXTRA_PARAMS, recipeData);
        intent.putExtra(EXTRA_CODE, code);
        context.startActivity(intent);
        AnalyticsHub.reportSingle("edit_recipe_add_click", RNsiiyrnBIjy.IXaULd, "QR_outer");

    }

    public static void startCreate(final Context context, RecipeData recipeData) {
        Intent intent = new Intent(context, CreateNewRecipeActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_CREATE);
        intent.putExtra(EXTRA_PARAMS, recipeData);
        context.startActivity(intent);
        AnalyticsHub.reportSingle("edit_recipe_add_click", "item", "create");

    }

    public static void startFromCode(final Context context, RecipeData recipeData, String code, boolean needShowButton) {
        Intent intent = new Intent(context, CreateNewRecipeActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_IMPORT_CODE);
        intent.putExtra(EXTRA_PARAMS, recipeData);
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_SHOWUSE, needShowButton);
        context.startActivity(intent);
        AnalyticsHub.reportSingle("edit_recipe_add_click", "item", "code");
    }

    /**
     * Same as startFromCode, but also passes EXTRA_LAUNCH_FROM, which reportRecipeCreation turns
     * into creation_position "index_left_sidebar".
     */
    public static void startFromCodeLaunch(final Context context, RecipeData recipeData, String code, boolean needShowButton, boolean launchFrom) {
        Intent intent = new Intent(context, CreateNewRecipeActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_IMPORT_CODE);
        intent.putExtra(EXTRA_PARAMS, recipeData);
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_SHOWUSE, needShowButton);
        intent.putExtra(EXTRA_LAUNCH_FROM, launchFrom);
        context.startActivity(intent);
        AnalyticsHub.reportSingle("edit_recipe_add_click", "item", "code");
    }


    /**
     * Rename, export and adjust report the same "create" click as startCreate; only the mode
     * differs.
     */
    public static void startRename(final Context context, RecipeData recipeData) {
        Intent intent = new Intent(context, CreateNewRecipeActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_RENAME);
        intent.putExtra(EXTRA_PARAMS, recipeData);
        context.startActivity(intent);
        AnalyticsHub.reportSingle("edit_recipe_add_click", "item", "create");
    }



    public static void startExport(final Context context, RecipeData recipeData) {
        Intent intent = new Intent(context, CreateNewRecipeActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_EXPORT);
        intent.putExtra(EXTRA_PARAMS, recipeData);
        context.startActivity(intent);
        AnalyticsHub.reportSingle("edit_recipe_add_click", "item", "create");
    }

    public static void startAdjust(final Context context, RecipeData recipeData) {
        Intent intent = new Intent(context, CreateNewRecipeActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_ADJUST);
        intent.putExtra(EXTRA_PARAMS, recipeData);
        context.startActivity(intent);
        AnalyticsHub.reportSingle("edit_recipe_add_click", "item", "create");
    }

    /**
     * In-app QR import; the caller decides whether the save-and-use buttons show.
     */
    public static void startImportQr(final Context context, RecipeData recipeData, boolean needShowButton, String code, boolean launchFrom) {
        Intent intent = new Intent(context, CreateNewRecipeActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_IMPORT_QR);
        intent.putExtra(EXTRA_SHOWUSE, needShowButton);
        intent.putExtra(EXTRA_PARAMS, recipeData);
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_LAUNCH_FROM, launchFrom);
        context.startActivity(intent);
        AnalyticsHub.reportSingle("edit_recipe_add_click", "item", "QR");
    }

    /**
     * Appends "(n)", with n counting up from 1, until no stored name matches, always building from
     * the original name. With "Warm" and "Warm(1)" stored, "Warm" becomes "Warm(2)". Leaves the
     * name as is while data is null.
     */
    private void makeNameUnique() {
        String originalName = recipeData.name;
        String newName = originalName;
        int count = 1;
        while (isNameDuplicate(newName)) {
            newName = originalName + "(" + count + ")";
            count++;
        }
        recipeData.name = newName;
    }


    /**
     * Returns true only when a write or rename succeeded and the screen finished. A duplicate, a
     * failed write, or the async TYPE_IMPORT path all return false.
     */
    private boolean doSave() {
        errorText.setVisibility(View.INVISIBLE);
        // inputName keeps the trimmed text for the TYPE_IMPORT request, whose callback reads it
        // after this method has returned.
        inputName = nameEdit.getText().toString().trim();
        if (type == TYPE_CREATE || type == TYPE_EXPORT || type == TYPE_ADJUST || type == TYPE_IMPORT_CODE || type
                == TYPE_IMPORT_QR || type == IMPORT_EXTERNAL || type == RECIPE_CODE_IMPORT) {
            String recipeName = nameEdit.getText().toString().trim();
            // recipeData is changed before the duplicate check, so a rejected save still leaves
            // the new name and times on it.
            recipeData.name = recipeName;
            recipeData.updateTime = System.currentTimeMillis();
            // Both times are set to now, so an imported recipe gets a fresh createTime here,
            // unlike on the TYPE_IMPORT path.
            recipeData.createTime = System.currentTimeMillis();
            recipeData.setItemType(1);
            if (isNameDuplicate(recipeName)) {
                AnalyticsHub.reportSingle("edit_recipe_add_create_success", "item", "duplicate");
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(getString(R.string.recipe_input_err_already));
                return false;
            }
            // Analytics, the toast, the change event and finish follow only a successful write; a
            // failed write just returns false with no message.
            if (RecipeStorage.writeRecipe(recipeData, recipeName)) {
                reportRecipeCreation();
                if (type == TYPE_IMPORT_QR || type == TYPE_IMPORT_CODE || type == IMPORT_EXTERNAL || type== RECIPE_CODE_IMPORT) {
                    // Import modes record the code against the saved recipe.
                    RecipeCodeUtils.addRecipe(code, recipeData);
                    ToastUtils2.showShortText(getString(R.string.share_saving_successfully));
                } else if (type == TYPE_EXPORT) {
                    ToastUtils2.showShortText(getString(R.string.share_saving_successfully));
                } else {
                    ToastUtils2.showShortText(getString(R.string.recipe_add_success));
                }
                KeyboardUtils.hideSoftInput(this);
                AnalyticsHub.reportSingle("edit_recipe_add_create_success", "item", "create");
                // The event carries the mode, so listeners can tell a create from a rename.
                EventBus.getDefault().post(new RecipeFileChangedEvent(type));
                finish();
                return true;
            }
        } else if (type == TYPE_RENAME) {
            String recipeName = nameEdit.getText().toString().trim();
            // Storage is given the old name together with the new one.
            String oriName = recipeData.name;
            if (isNameDuplicate(recipeName)) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(getString(R.string.recipe_input_err_already));
                return false;
            }
            recipeData.name = recipeName;
            recipeData.setItemType(1);
            if (RecipeStorage.renameRecipe(recipeData, recipeName, oriName)) {
                KeyboardUtils.hideSoftInput(this);
                ToastUtils2.showShortText(getString(R.string.share_saving_successfully));
                EventBus.getDefault().post(new RecipeFileChangedEvent(type));
                finish();

                return true;
            }
        } else if (type == TYPE_IMPORT) {
            errorText.setVisibility(View.INVISIBLE);
            // Treats the typed name as a recipe code and fetches its formula. The result arrives
            // later, so this call returns false at once.
            EditorApiRequests
                    .fetchRecipeJson(this, inputName, new ApiRequests.ResponseCallback<RecipeJsonCode>() {
                        @Override
                        public void onSuccessed(RecipeJsonCode data) {
                            // The formula JSON is parsed with Gson, using LongTypeAdapter for long
                            // fields.
                            recipeData = new GsonBuilder().registerTypeAdapter(long.class, new LongTypeAdapter()).create().fromJson(data.data.getFormula(), RecipeData.class);
                            boolean result = false;
                            if (recipeData != null) {


                                makeNameUnique();
                                // A code that is already recorded keeps the parsed createTime;
                                // only a new code gets the current time.
                                if (!RecipeCodeUtils.containsCode(inputName)) {
                                    recipeData.createTime = System.currentTimeMillis();
                                }
                                recipeData.updateTime = System.currentTimeMillis();
                                recipeData.setItemType(1);
                                result = RecipeStorage.writeRecipe(recipeData, recipeData.name);
                            }
                            // Finishes only after a successful write, but the code is recorded and
                            // the event posted either way, with mode 1 (TYPE_CREATE).
                            if (result) {
                                finish();
                            }
                            RecipeCodeUtils.addRecipe(inputName, recipeData);
                            EventBus.getDefault().post(new RecipeFileChangedEvent(1));
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            errorText.setVisibility(View.VISIBLE);
                            if (TextUtils.equals("404", errorMsg)) {
                                errorText.setText(getString(R.string.recipe_import_err));
                            } else {
                                errorText.setText(getString(R.string.recipe_import_err));
                            }
                            // An empty error message replaces the import error with the network
                            // error text.
                            if (TextUtils.isEmpty(errorMsg)) {
                                errorText.setText(getString(R.string
                                        .fotor_dialog_alert_message_network_exception));
                            }
                        }
                    });
        }
        return false;
    }

    private void handleIntent(Intent intent) {
        // A missing type defaults to TYPE_CREATE; recipeData is null when EXTRA_PARAMS is absent.
        type = intent.getIntExtra(EXTRA_TYPE, TYPE_CREATE);
        recipeData = (RecipeData) intent.getSerializableExtra(EXTRA_PARAMS);
        if (recipeData != null && recipeData.params != null) {
            for (RecipeData.WrapperParams itemParams : recipeData.params) {
                if (itemParams.effects != null
                        && itemParams.effects.params != null) {
                    // Effect package ids go through RecipeIdMapper. Only a mapped id that differs
                    // replaces the stored one, and Long.parseLong throws if that mapped id isn't
                    // numeric.
                    String androidId = String.valueOf(itemParams.effects.params.packageId);
                    String resolvedId = RecipeIdMapper.lookupAndroidTid(androidId);
                    if (!TextUtils.equals(resolvedId, androidId)) {
                        itemParams.effects.params.packageId = Long.parseLong(resolvedId);
                    }
                }
            }
        }
        code = intent.getStringExtra(EXTRA_CODE);
        // tempRecipe exists even when there are no params; in that case its params stay as
        // RecipeData initialises them.
        tempRecipe = new RecipeData();
        if ((recipeData != null) && (recipeData.params != null)) {
            tempRecipe.params = new ArrayList<>();
            tempRecipe.params.addAll(recipeData.params);
            Collections.reverse(tempRecipe.params);
        }
        // Show-use layout: the top save text goes INVISIBLE, so it still takes its space, and the
        // bottom layout with save and save-and-use appears.
        if (intent.getBooleanExtra(EXTRA_SHOWUSE, false)) {
            rightText.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);

        } else {
            bottomLayout.setVisibility(View.GONE);
        }

    }

    ImageView backIcon;

    private void initView() {
        backIcon = findViewById(R.id.back_icon);
        nameEdit = findViewById(R.id.et_name);
        onlySaveButton = findViewById(R.id.only_save);
        goUseButton = findViewById(R.id.go_use);
        errorText = findViewById(R.id.tv_error);
        titleText = findViewById(R.id.title);
        rightText.setOnClickListener(this::onSaveClick);

        findViewById(R.id.help).setOnClickListener(this::showHelpDialog);
        findViewById(R.id.back_icon).setOnClickListener(this::backClick);


        rightText.setText(getString(R.string.fotor_dialog_alert_title_save));
        // The title depends on the mode; all four import modes share one title.
        if (type == TYPE_RENAME) {
            titleText.setText(R.string.recipe_adjust_rename);
        } else if (type == TYPE_IMPORT_QR || type == TYPE_IMPORT_CODE) {
            titleText.setText(getString(R.string.recipe_import_title));
        } else if (type == IMPORT_EXTERNAL || type == RECIPE_CODE_IMPORT) {
            titleText.setText(getString(R.string.recipe_import_title));
        } else {
            titleText.setText(getString(R.string.save_new_recipe));
        }

        nameEdit.setHint(getString(R.string.recipe_create_edit_hint));

        recyclerView = findViewById(R.id.recycler_view_create);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecipeAdjustAdapter();
        adapter.setHorizontal(true);
        // recipe params followed by an "original" entry
        adapter.setNewData(tempRecipe.params);
        // The "original" marker is added after the reversed params, so it is always the last row.
        RecipeData.WrapperParams oriParams = new RecipeData.WrapperParams();
        oriParams.isOri = true;
        adapter.addData(oriParams);

        recyclerView.setAdapter(adapter);

        onlySaveButton.setOnClickListener(this::saveClick);
        goUseButton.setOnClickListener(this::saveAndUseClick);
        nameEdit.setOnEditorActionListener(this::onNameEditorAction);
        clearButton.setOnClickListener(this::clearName);
        nameEdit.setOnFocusChangeListener(this::onNameFocusChange);
        nameEdit.setOnTouchListener(this::onNameTouch);
        nameEdit.setOnEditorActionListener(this::onNameEditorDone);

    }

    /**
     * Finishes only when FastClickUtils.safeClick() returns true.
     */
    void backClick(View view) {
        if (FastClickUtils.safeClick()) {
            finish();
        }
    }


    void saveClick(View view) {
        if (FastClickUtils.safeClick()) {
            AnalyticsHub.reportSingle("edit_recipe_add_outer_click", "item", "save");
            onSaveClick(view);

        }
    }

    void saveAndUseClick(View view) {
        if (FastClickUtils.safeClick()) {
            AnalyticsHub.reportSingle("edit_recipe_add_outer_click", "item", "save_use");
            if (dataLoaded && saveRecipe()) {
                String url = "fotor://pictureTools?type=editor&subType=recipe&isresouce=true&subDetailType=" + code;
                JumpHelper.jump((FragmentActivity) ActivityUtils.getTopActivity(), url);
            }
        }
    }

    /**
     * Required by SwipeRefreshLayout.OnRefreshListener; there is no refresh action.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * These UiProvider callbacks forward subscription loading and toasts to the subscription
     * helpers.
     */
    @Override
    public void dismissLoading() {
        SubscribeDialogUtils.getInstance().dismissSubscribeLoading2();
    }

    @Override
    public void showToast(String message) {
        SubscriptionManager.getInstance().showToastByCode2(this, message);
    }

    @Override
    public void showSubscribeLoading(int requestCode, boolean isSubscribe) {
        SubscribeDialogUtils.getInstance().showSubscribeLoading(this, requestCode);
    }



    @Override
    protected void onDestroy() {
        KeyboardUtils.hideSoftInput(this);
        SubscribeManager.getInstance().removeUiProvider(this);
        super.onDestroy();

        // Cancels a load still in flight; loadTask is non-null only until one of its callbacks has
        // run.
        FotorAsyncTask<Void, Void, List<RecipeData>> task = loadTask;
        if (task != null) {
            task.cancel(true);
        }
    }
}
