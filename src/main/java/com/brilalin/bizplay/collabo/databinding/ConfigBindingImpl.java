/*
 * Fills ConfigBinding from an inflated config layout and keeps the included noti bar in step with
 * the chatting list view model. Static tables map layout ids to slots in a 55-entry array; the
 * constructor casts those slots into the base fields and then schedules the first pass. Setters
 * and observed changes OR bits into mDirtyFlags and request a rebind. executeBindings takes and
 * clears the bits, re-reads the model's status text, shows or hides the noti bar root and hands
 * the model to the bar's binding. Invalidation, pending checks, lifecycle owner and execution also
 * pass through that child binding.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.R;

public class ConfigBindingImpl extends ConfigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Size 55 matches the array that mapBindings fills. Slot 1 (llRootContent) holds one
        // include, common_noti_bar, whose binding lands in slot 2; that is why the constructor
        // casts bindings[2] to CommonNotiBarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(55);
        sIncludes.setIncludes(
                1,
                new String[] {"common_noti_bar"},
                new int[] {2},
                new int[] {R.layout.common_noti_bar});
        // Slots 0 to 2 are the root, llRootContent and the include, so views mapped by id start at
        // 3. The constructor reads each field from the slot given here, so an id and its field
        // name need not match: rv_menu feeds rvMenu and ll_contactus feeds llContactUs.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlTitleBar, 3);
        // This id is taken from the team.flow.ktflow R class rather than the app's R, so the
        // lookup matches whichever view carries that id.
        sViewsWithIds.put(team.flow.ktflow.R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.ivNotice, 5);
        sViewsWithIds.put(R.id.ivSetting, 6);
        sViewsWithIds.put(R.id.configScrollView, 7);
        sViewsWithIds.put(R.id.rlProfileImage, 8);
        sViewsWithIds.put(R.id.ivProfileImage, 9);
        sViewsWithIds.put(R.id.ivEditProfile, 10);
        sViewsWithIds.put(R.id.rlProfile, 11);
        sViewsWithIds.put(R.id.tvUserName, 12);
        sViewsWithIds.put(R.id.tvUserPosition, 13);
        sViewsWithIds.put(R.id.rlCompany, 14);
        sViewsWithIds.put(R.id.tvCompany, 15);
        sViewsWithIds.put(R.id.verticalDivider, 16);
        sViewsWithIds.put(R.id.tvDepartment, 17);
        sViewsWithIds.put(R.id.rlUserStatus, 18);
        sViewsWithIds.put(R.id.rlBasic, 19);
        sViewsWithIds.put(R.id.ivBasic, 20);
        sViewsWithIds.put(R.id.tvBasic, 21);
        sViewsWithIds.put(R.id.horizontalDotLine1, 22);
        sViewsWithIds.put(R.id.rlPremium, 23);
        sViewsWithIds.put(R.id.ivPremium, 24);
        sViewsWithIds.put(R.id.tvPremium, 25);
        sViewsWithIds.put(R.id.horizontalDotLine2, 26);
        sViewsWithIds.put(R.id.rlBusiness, 27);
        sViewsWithIds.put(R.id.ivBusiness, 28);
        sViewsWithIds.put(R.id.tvBusiness, 29);
        sViewsWithIds.put(R.id.settingBackground1, 30);
        sViewsWithIds.put(R.id.rlBanner, 31);
        sViewsWithIds.put(R.id.rlSignUpTeam, 32);
        sViewsWithIds.put(R.id.tvSignUpTeam, 33);
        sViewsWithIds.put(R.id.tvSignUpRequest, 34);
        sViewsWithIds.put(R.id.rlRequestSignUpTeam, 35);
        sViewsWithIds.put(R.id.ivNewRequest, 36);
        sViewsWithIds.put(R.id.tvRequestSignUp, 37);
        sViewsWithIds.put(R.id.rlApprovalBtn, 38);
        sViewsWithIds.put(R.id.tvSignUpApproval, 39);
        sViewsWithIds.put(R.id.llMenu, 40);
        sViewsWithIds.put(R.id.rv_menu, 41);
        sViewsWithIds.put(R.id.rvCounselingProjectList, 42);
        sViewsWithIds.put(R.id.llShareBanner, 43);
        sViewsWithIds.put(R.id.flAutoScrollBanner, 44);
        sViewsWithIds.put(R.id.autoScrollBannerList, 45);
        sViewsWithIds.put(R.id.bannerIndicator, 46);
        sViewsWithIds.put(R.id.rlBannerLayout1, 47);
        sViewsWithIds.put(R.id.ivInviteDescription3, 48);
        sViewsWithIds.put(R.id.rlBannerLayout2, 49);
        sViewsWithIds.put(R.id.ll_FlowProjectIntroduceUseCase, 50);
        sViewsWithIds.put(R.id.ll_FlowReview, 51);
        sViewsWithIds.put(R.id.ll_contactus, 52);
        sViewsWithIds.put(R.id.ll_FlowNotice, 53);
        sViewsWithIds.put(R.id.bottomMenuBar, 54);
    }
    /**
     * Slot 0 is not listed in sViewsWithIds; the reference is held so its tag can be cleared in
     * the constructor.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public ConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private ConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count and matches onFieldChange's slots: 0 for the noti bar
        // binding and 1 for the status text LiveData. The casts follow the base constructor's
        // parameter order, not slot order.
        super(bindingComponent, root, 2
            , (com.brilalin.bizplay.collabo.comm.ui.CustomAutoScrollViewPager) bindings[45]
            , (com.brilalin.bizplay.collabo.config.CircleIndicator) bindings[46]
            , (com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar) bindings[54]
            , (com.brilalin.bizplay.collabo.comm.ui.ScrollChangeScrollView) bindings[7]
            , (android.widget.FrameLayout) bindings[44]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[26]
            , (com.brilalin.bizplay.collabo.databinding.CommonNotiBarBinding) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[16]
            );
        // Marks the included binding as contained in this one, so its rebind requests are routed
        // through this binding instead of being scheduled separately.
        this.setContainedBinding(this.notiBarBinding);
        // Views without an id are located through their layout tags during mapBindings; clearing
        // the tags afterwards leaves them free for other use.
        this.llRootContent.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // This must run after every field is set, because it touches notiBarBinding and schedules
        // the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x10 falls inside both masks that executeBindings tests (0x16 and 0x14), so a full pass
        // re-reads the status text and re-sends the view model. The child is invalidated
        // separately because its own views are bound by its own flags.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        this.notiBarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit, or if the noti bar still has its own work,
        // since executeBindings also runs the child.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.notiBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 16 is the same id that setChattingListViewModel passes to notifyPropertyChanged. Any
            // id other than 16 or 4 returns false, so the caller can tell the layout has no such
            // variable.
            if (16 == variableId) {
                setChattingListViewModel((com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel) variable);
            }
            else if (4 == variableId) {
                setConfigViewModel((com.brilalin.bizplay.collabo.config.viewmodel.ConfigViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setChattingListViewModel(@Nullable com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel ChattingListViewModel) {
        this.chattingListViewModel = ChattingListViewModel;
        synchronized(this) {
            // 0x4 lies in both 0x16 and 0x14, so the next pass re-reads the status text and also
            // passes the new model to the noti bar.
            mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setConfigViewModel(@Nullable com.brilalin.bizplay.collabo.config.viewmodel.ConfigViewModel ConfigViewModel) {
        this.configViewModel = ConfigViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so that LiveData bound inside the included bar observes the same lifecycle as
        // the status text registered here.
        super.setLifecycleOwner(lifecycleOwner);
        this.notiBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNotiBinding((com.brilalin.bizplay.collabo.databinding.CommonNotiBarBinding) object, fieldId);
            case 1 :
                return onChangeTitle((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotiBinding(com.brilalin.bizplay.collabo.databinding.CommonNotiBarBinding NotiBinding, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change to the status text value arrives with field id 0 and sets 0x2. That bit is in 0x16
     * but not in 0x14, so the next pass recomputes visibility without re-sending the view model.
     */
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set while this pass runs are kept for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleGet = null;
        int titleTextViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> title = null;
        com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel chattingListViewModel = this.chattingListViewModel;

        if ((dirtyFlags & 0x16L) != 0) {



                // With no model, title and titleGet stay null and TextUtils.isEmpty(null) is true,
                // so the bar ends up hidden.
                if (chattingListViewModel != null) {
                    // read chattingListViewModel.statusText
                    title = chattingListViewModel.getStatusText();
                }
                // Called even when title is null, which drops the observer on any earlier LiveData
                // in slot 1. A non-null LiveData reports later changes to onChangeTitle.
                this.updateLiveDataRegistration(1, title);


                if (title != null) {
                    // read chattingListViewModel.statusText.getValue()
                    titleGet = title.getValue();
                }


                // read TextUtils.isEmpty(chattingListViewModel.statusText.getValue())
                boolean tvUserSateStatusTextTitleGetViewTextIsEmpty = android.text.TextUtils.isEmpty(titleGet);
                if((dirtyFlags & 0x16L) != 0) {
                    if(tvUserSateStatusTextTitleGetViewTextIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read TextUtils.isEmpty(chattingListViewModel.statusText.getValue()) ? View.GONE : View.VISIBLE
                titleTextViewGONEViewVISIBLE = ((tvUserSateStatusTextTitleGetViewTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x14 covers only a model change and full invalidation, so a status-text change
        // alone does not reassign the child's view model.
        if ((dirtyFlags & 0x14L) != 0) {
            this.notiBarBinding.setViewModel(chattingListViewModel);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.notiBarBinding.getRoot().setVisibility(titleTextViewGONEViewVISIBLE);
        }
        // Runs the child's pending bindings now, after its view model has been set, so both
        // layouts update in the same pass.
        ViewDataBinding.executeBindingsOn(this.notiBarBinding);
    }
    // dirty flags: 0x1 noti bar, 0x2 status text, 0x4 chattingListViewModel, 0x10 all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
