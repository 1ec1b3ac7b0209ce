/*
 * Maps this module's eleven data-binding layouts to their binding classes and back. getDataBinder
 * turns an R.layout id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks that the root view's tag is the expected "layout/<name>_0" string before building the
 * binding. getLayoutId does the reverse, from tag string to resource id, through
 * InnerLayoutIdLookup. convertBrIdToString turns binding variable ids into names.
 * collectDependencies returns fresh mappers from four other packages.
 */
package com.pelroza.user;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.pelroza.user.databinding.DlgCodeBindingImpl;
import com.pelroza.user.databinding.FragBindingPhoneBindingImpl;
import com.pelroza.user.databinding.ForgetPwdBindingImpl;
import com.pelroza.user.databinding.FragInputSmsCodeBindingImpl;
import com.pelroza.user.databinding.FragLoginPwdBindingImpl;
import com.pelroza.user.databinding.FragmentLoginYzmBindingImpl;
import com.pelroza.user.databinding.FragmentModifyNicknameBinding2;
import com.pelroza.user.databinding.ModifyPasswordBindingImpl;
import com.pelroza.user.databinding.ModifyPhoneBindingImpl;
import com.pelroza.user.databinding.SetPasswordBindingImpl;
import com.pelroza.user.databinding.VerifyOldPhoneBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. In getDataBinder,
   * 0 therefore means "not one of this module's layouts".
   */
  private static final int LAYOUT_DLGCODE = 1;

  private static final int LAYOUT_FRAGBINDINGPHONE = 2;

  private static final int LAYOUT_FRAGFORGETPWD = 3;

  private static final int LAYOUT_FRAGINPUTCODE = 4;

  private static final int LAYOUT_FRAGLOGINPWD = 5;

  private static final int LAYOUT_FRAGLOGINYZM = 6;

  private static final int LAYOUT_FRAGMODIFYNICKNAME = 7;

  private static final int LAYOUT_FRAGMODIFYPASSWORD = 8;

  private static final int LAYOUT_FRAGMODIFYPHONE = 9;

  private static final int LAYOUT_FRAGSETPWD = 10;

  private static final int LAYOUT_FRAGVERIFYOLDPHONE = 11;

  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants. A new layout needs an entry here,
   * a case in the switch below and a tag entry in InnerLayoutIdLookup, or it will fall through to
   * null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_code, LAYOUT_DLGCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_binding_phone, LAYOUT_FRAGBINDINGPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_forget_pwd, LAYOUT_FRAGFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_input_code, LAYOUT_FRAGINPUTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_login_pwd, LAYOUT_FRAGLOGINPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_login_yzm, LAYOUT_FRAGLOGINYZM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_modify_nickname, LAYOUT_FRAGMODIFYNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_modify_password, LAYOUT_FRAGMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_modify_phone, LAYOUT_FRAGMODIFYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_set_pwd, LAYOUT_FRAGSETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_verify_old_phone, LAYOUT_FRAGVERIFYOLDPHONE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id yields 0, skips the whole block and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag throws instead of returning null, so a known layout inflated without its tag
      // fails loudly.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DLGCODE: {
          // Only the "_0" tag is accepted, and any other tag for a known layout throws with the
          // received value in the message. Example: R.layout.dlg_code looks up to 1, and tag
          // "layout/dlg_code_0" then yields a DlgCodeBindingImpl.
          if ("layout/dlg_code_0".equals(tag)) {
            return new DlgCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGBINDINGPHONE: {
          if ("layout/frag_binding_phone_0".equals(tag)) {
            return new FragBindingPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_binding_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGFORGETPWD: {
          if ("layout/frag_forget_pwd_0".equals(tag)) {
            return new ForgetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_forget_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGINPUTCODE: {
          if ("layout/frag_input_code_0".equals(tag)) {
            return new FragInputSmsCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_input_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGLOGINPWD: {
          if ("layout/frag_login_pwd_0".equals(tag)) {
            return new FragLoginPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_login_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGLOGINYZM: {
          if ("layout/frag_login_yzm_0".equals(tag)) {
            return new FragmentLoginYzmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_login_yzm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMODIFYNICKNAME: {
          if ("layout/frag_modify_nickname_0".equals(tag)) {
            return new FragmentModifyNicknameBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_modify_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMODIFYPASSWORD: {
          if ("layout/frag_modify_password_0".equals(tag)) {
            return new ModifyPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_modify_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMODIFYPHONE: {
          if ("layout/frag_modify_phone_0".equals(tag)) {
            return new ModifyPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_modify_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGSETPWD: {
          if ("layout/frag_set_pwd_0".equals(tag)) {
            return new SetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_set_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGVERIFYOLDPHONE: {
          if ("layout/frag_verify_old_phone_0".equals(tag)) {
            return new VerifyOldPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_verify_old_phone is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unknown layout ids, since every one of the eleven cases either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup or tag access.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this overload only checks the first view's tag for null, which throws.
    // Any other input reaches the null return.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag also gives 0, the same result as null. Example: "layout/frag_set_pwd_0"
    // returns R.layout.frag_set_pwd.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 4 give a name, and SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below. Each call builds new instances instead of
    // reusing them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.common.DataBinderMapperImpl());
    result.add(new com.dratefen.DataBinderMapperImpl());
    result.add(new com.photo.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must match, character for character, the tag strings compared in getDataBinder,
     * including the "_0" suffix. Otherwise the two directions of lookup disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);
    static {
      sKeys.put("layout/dlg_code_0", R.layout.dlg_code);
      sKeys.put("layout/frag_binding_phone_0", R.layout.frag_binding_phone);
      sKeys.put("layout/frag_forget_pwd_0", R.layout.frag_forget_pwd);
      sKeys.put("layout/frag_input_code_0", R.layout.frag_input_code);
      sKeys.put("layout/frag_login_pwd_0", R.layout.frag_login_pwd);
      sKeys.put("layout/frag_login_yzm_0", R.layout.frag_login_yzm);
      sKeys.put("layout/frag_modify_nickname_0", R.layout.frag_modify_nickname);
      sKeys.put("layout/frag_modify_password_0", R.layout.frag_modify_password);
      sKeys.put("layout/frag_modify_phone_0", R.layout.frag_modify_phone);
      sKeys.put("layout/frag_set_pwd_0", R.layout.frag_set_pwd);
      sKeys.put("layout/frag_verify_old_phone_0", R.layout.frag_verify_old_phone);
    }
  }

  private static class InnerBrLookup {
    /**
     * Index 0 holds "_all" and 1 to 4 hold variable names. The capacity of 6 only sets the initial
     * size.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "view");
      sKeys.put(2, "bitmap");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "codeModel");
    }
  }
}
