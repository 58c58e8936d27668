/*
 * Shows a list of twelve bundled notification sounds for one setting type, marks the one saved in
 * preferences, and plays a preview of any sound the user taps. The setting type comes from the
 * fragment arguments, which newInstance writes and onCreate reads. onViewCreated builds the
 * soundItems list first and then binds the RecyclerView adapter to that same list. A tap marks the
 * tapped row as the selection, writes the project or chatting preference, and then calls the view
 * model with both saved sound names. previewPlayer is shared between taps and view teardown, so
 * there is at most one live player per view.
 */
package com.brilalin.bizplay.collabo.content.notificationSoundSetting

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.sws.comm.debug.PrintLog
import java.util.Locale

private const val ARG_PARAM_KEY = "param1"

/**
 * 알림 소리 설정 Fragment
 *
 */
class NotificationSoundSettingFragment : Fragment(),
    NotificationSoundListAdapter.NotificationSoundListClickListener {

    /**
     * Null when the fragment has no arguments; 1 means project and 2 means chatting, matching
     * projectType and chattingType.
     */
    private var notificationSettingType: Int? = null
    private lateinit var notificationSoundListAdapter: NotificationSoundListAdapter
    /**
     * Created together with the fragment, so it lives only as long as this fragment instance.
     */
    private val viewModel = NotificationSoundViewModel()
    private val projectType = 1
    private val chattingType = 2
    /**
     * The adapter receives this list itself, so clearing or changing isClick here shows up after
     * the adapter is notified.
     */
    private val soundItems: ArrayList<NotificationSoundItem> = arrayListOf()
    private var previewPlayer: MediaPlayer? = null

    /**
     * data setting
     */
    private fun loadSoundItems() {

        // A null type and any type other than projectType both read the chatting sound, so type 2
        // and type 3 both start from the chatting preference.
        val saveNotificationSoundName = if (notificationSettingType == null) {
            BizPref.Config.getChattingPushSound(context)
        } else if(notificationSettingType == projectType){
            BizPref.Config.getProjectPushSound(context)
        } else {
            BizPref.Config.getChattingPushSound(context)
        }

        PrintLog.printSingleLog("sds", "NotificationSoundSettingFragment // saveNotificationSoundName[${notificationSettingType}] >> $saveNotificationSoundName")

        // The list is cleared before it is rebuilt, so calling this again does not add duplicate
        // rows.
        soundItems.clear()

        // The saved name is lower-cased before it is compared, so a saved "DEF.WAV" marks this
        // row. The alias "default" is compared as saved, so "Default" marks nothing. If no
        // comparison matches, no row starts as selected.
        soundItems.add(NotificationSoundItem("def.wav",
            getString(R.string.NOTI_SOUND_001),
            R.raw.def,
            saveNotificationSoundName.lowercase(Locale.getDefault()) == "def.wav" || saveNotificationSoundName == "default"
        ))

        soundItems.add(NotificationSoundItem("hello.m4r",
            getString(R.string.NOTI_SOUND_002),
            R.raw.hello,
            saveNotificationSoundName.lowercase(Locale.getDefault()) == "hello.m4r" || saveNotificationSoundName == "hello"
        ))

        soundItems.add(NotificationSoundItem("noti1.mp3",
            getString(R.string.NOTI_SOUND_003),
            R.raw.noti1,
            saveNotificationSoundName.lowercase(Locale.getDefault()) == "noti1.mp3"
        ))

        soundItems.add(NotificationSoundItem("noti2.mp3",
            getString(R.string.NOTI_SOUND_004),
            R.raw.noti2,
            saveNotificationSoundName.lowercase(Locale.getDefault()) == "noti2.mp3"
        ))

        soundItems.add(NotificationSoundItem("noti3.mp3",
            getString(R.string.NOTI_SOUND_005),
            R.raw.noti3,
            saveNotificationSoundName.lowercase(Locale.getDefault()) == "noti3.mp3"
        ))

        soundItems.add(NotificationSoundItem("noti4.mp3",
            getString(R.string.NOTI_SOUND_006),
            R.raw.noti4,
            saveNotificationSoundName.lowercase(Locale.getDefault()) == "noti4.mp3"
        ))

        soundItems.add(NotificationSoundItem("noti5.mp3",
            getString(R.string.NOTI_SOUND_007),
            R.raw.noti5,
            saveNotificationSoundName.lowercase(Locale.getDefault()) == "noti5.mp3"
        ))

        soundItems.add(NotificationSoundItem("noti6.mp3",
            getString(R.string.NOTI_SOUND_008),
            R.raw.noti6,
            saveNotificationSoundName.lowercase(Locale.getDefault()) == "noti6.mp3"
        ))

        soundItems.add(NotificationSoundItem("noti7.mp3",
            getString(R.string.NOTI_SOUND_009),
            R.raw.noti7,
            saveNotificationSoundName.lowercase(Locale.getDefault()) == "noti7.mp3"
        ))

        soundItems.add(NotificationSoundItem("noti8.mp3",
            getString(R.string.NOTI_SOUND_010),
            R.raw.noti8,
            saveNotificationSoundName.lowercase(Locale.getDefault()) == "noti8.mp3"
        ))

        soundItems.add(NotificationSoundItem("noti9.mp3",
            getString(R.string.NOTI_SOUND_011),
            R.raw.noti9,
            saveNotificationSoundName.lowercase(Locale.getDefault()) == "noti9.mp3"
        ))

        soundItems.add(NotificationSoundItem("noti10.mp3",
            getString(R.string.NOTI_SOUND_012),
            R.raw.noti10,
            saveNotificationSoundName.lowercase(Locale.getDefault()) == "noti10.mp3"
        ))

    }

    private fun setupRecyclerView() {
        // This must run after loadSoundItems, because the adapter is handed the list that method
        // fills.
        notificationSoundListAdapter = NotificationSoundListAdapter(soundItems, this)

        // requireView is valid here because this is only called from onViewCreated.
        requireView().findViewById<RecyclerView>(R.id.rvNotificationSoundList)!!.apply {
            adapter = notificationSoundListAdapter
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
        }
    }

    /** 알림설정 값 수정 function
     *
     */
    private fun saveNotificationSettings() {
        viewModel.saveNotificationSetU101(
            requireContext(),
            BizPref.Config.getProjectPushSound(requireContext()),
            BizPref.Config.getChattingPushSound(requireContext())
        )
    }

    /**
     * sound 클릭시 호출 function
     */
    override fun onItemClick(position: Int) {

        PrintLog.printSingleLog("jsh", "notificationSettingType >> $notificationSettingType")

        // The previous player is released before a new one is created, so quick taps do not leave
        // earlier previews playing or holding resources.
        previewPlayer?.release()
        previewPlayer = MediaPlayer.create(context, soundItems[position].fileId)
        previewPlayer?.start()

        // Exactly one item ends up with isClick set: the tapped index.
        for(item in soundItems.withIndex()){
            item.value.isClick = position == item.index
        }
        notificationSoundListAdapter.notifyDataSetChanged()
        // Only project and chatting types write a preference; for any other type, such as a null
        // type, nothing is written here.
        when(notificationSettingType){
            projectType -> {
                BizPref.Config.setNotificationProjectSound(context, soundItems[position].fileName)
            }
            chattingType -> {
                BizPref.Config.setNotificationChattingSound(context, soundItems[position].fileName)
            }
        }
        // This runs after the preference write because saveNotificationSettings reads both sounds
        // back from preferences.
        saveNotificationSettings()
    }

    companion object {

        @JvmStatic
        fun newInstance(notificationSettingType: Int) = NotificationSoundSettingFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_PARAM_KEY, notificationSettingType)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the type stays null.
        arguments?.let {
            notificationSettingType = it.getInt(ARG_PARAM_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notification_sound_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is filled before the adapter is created so that the first layout already shows
        // the saved selection.
        loadSoundItems()
        setupRecyclerView()
    }

    override fun onDestroyView() {
        // The player is released with the view because MediaPlayer holds native resources; it is
        // set to null so a later release call does nothing.
        previewPlayer?.release()
        previewPlayer = null
        super.onDestroyView()
    }
}
