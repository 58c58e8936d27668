/*
 * Keeps a SubTaskDataProvider across configuration changes by retaining this fragment and creating
 * the provider once in onCreate; getDataProvider throws if called before onCreate, since the field
 * is lateinit. View lookups by resource id are stored in a lazily built map that onDestroyView
 * empties, so views from a destroyed hierarchy aren't returned.
 */
package com.brilalin.bizplay.collabo.content.template.task

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider

class SubTaskDataProviderFragment : Fragment() {
    private lateinit var dataProvider: SubTaskDataProvider
    private var viewCache : HashMap<Int, View>? = null

    fun getDataProvider(): SubTaskDataProvider {
        return dataProvider
    }

    //뷰가 다시생성되더라도 fragment는 백일될 수 있으므로 isRepainInstance를 true로 하게되면 컨피그 떠도 데이터 다 날라가지않음.
    //fragment백일해가지고 데이터 받는 방식
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        retainInstance =  true
        dataProvider =  SubTaskDataProvider()
    }

    fun clearViewCache(){
        viewCache?.clear()
    }

    fun getCachedView(resId: Int) : View? {
        if(viewCache == null)
            viewCache =  HashMap<Int, View>()
        var view : View? = viewCache?.get(resId)
        if(view == null) {
            // When there is no view or the id isn't found, this returns null without caching, so a
            // later call tries the lookup again.
            view = this.view?.findViewById(resId) ?: return null
            viewCache?.set(resId, view)
        }

        return view
    }

    //flagment가 관리하는 viewCache라면 onDestroyView에서 비워줘야한다.
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
