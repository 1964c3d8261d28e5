package com.solnerio.android.ui.screens.profile.e_kyc.kyc_id_type

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.solnerio.android.ui.utils.enums.DocType
import com.solnerio.data.pojo.request_model.EKycDocDataRequest
import com.solnerio.data.pojo.response_model.ekyc.UserDocumentDTO
import com.solnerio.data.remote.Result
import com.solnerio.data.usecases.ekyc.GetEKycDocListUseCase
import com.solnerio.data.usecases.ekyc.PostEKycUserDocumentUseCase
import com.solnerio.data.usecases.profile.ChangeProfileImageUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.ByteArrayOutputStream
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class EKycIdTypeViewModel @Inject constructor(
    private val postEKycUserDocumentUseCase: PostEKycUserDocumentUseCase,
    private val changeProfileImageUseCase: ChangeProfileImageUseCase,
    private val getEKycDocListUseCase: GetEKycDocListUseCase
) :
    ViewModel() {

    /**
     * The list starts as Loading so the UI shows progress before the first emission arrives.
     */
    private val _eKycDocList = MutableStateFlow<Result<List<UserDocumentDTO>>>(Result.Loading())
    val eKycDocList: StateFlow<Result<List<UserDocumentDTO>>> = _eKycDocList.asStateFlow()

    /**
     * Null means no upload has produced a result yet.
     */
    private val _uploadImage = MutableStateFlow<Result<Unit>?>(null)
    val uploadImage: StateFlow<Result<Unit>?> = _uploadImage.asStateFlow()


    var count = 0


    val docImageUris: SnapshotStateList<File> = mutableStateListOf<File>()

    val map = mutableMapOf<String, String>()

    /**
     * Initializers run top to bottom, and the coroutine launched here writes _eKycDocList, so that
     * field has to stay declared above this block.
     */
    init {
        getEKycDocList()
    }

    val selectedOption: MutableState<UserDocumentDTO?> = mutableStateOf<UserDocumentDTO?>(null)

    /**
     * Only the camera is allowed, with at most two pages per scan and results returned as JPEG.
     */
    private val docScannerOption = GmsDocumentScannerOptions.Builder()
        .setGalleryImportAllowed(false)
        .setPageLimit(2)
        .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_JPEG)
        .setScannerMode(GmsDocumentScannerOptions.SCANNER_MODE_FULL)
        .build()

    val scanner: GmsDocumentScanner = GmsDocumentScanning.getClient(docScannerOption)

    val recognizer: TextRecognizer =
        TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    override fun onCleared() {
        recognizer.close()
        super.onCleared()
    }

    val isShowDialog = mutableStateOf(false)
    fun isShowDialog(value: Boolean) {
        isShowDialog.value = value
    }

    val dialogType = mutableStateOf<DialogType>(DialogType.Error)
    fun dialogType(value: DialogType) {
        dialogType.value = value
    }


    /**
     * Handles the selection of a document option from the list of documents.
     *
     * This function is called when the user selects a document from the list.
     * It stores the document as the selected option.
     *
     * @param document The document option selected by the user.
     */
    fun onDocumentSelected(document: UserDocumentDTO) {
        selectedOption.value = document
    }


    /**
     * Extracts data from the given scanned document text based on the selected document type.
     *
     * @param value The scanned document text.
     * @param onShow A lambda function to handle the visibility of additional information based on the document type.
     */
    fun extractData(value: String, onShow: (Boolean) -> Unit) {
        // A null selection, a driving licence or a passport changes nothing and never calls
        // onShow.
        when (selectedOption.value?.value) {
            DocType.AadharCard.value -> {
                // putAll only adds or overwrites, so a key not found in this scan keeps any value
                // from an earlier call.
                map.putAll(extractAadhaarCardData(value))
                onShow(true)
            }

            DocType.PanCard.value -> {
                map.putAll(extractPanData(value))
                onShow(false)
            }

            DocType.DrivingLicence.value -> {

            }

            DocType.Passport.value -> {

            }

        }
    }


    /**
     * Extracts PAN card data from the given input string.
     *
     * @param input The input string containing the PAN card data.
     * @return A map containing the extracted PAN card data.
     */
    private fun extractPanData(input: String): Map<String, String> {
        val result = mutableMapOf<String, String>()
        // Regex patterns to match the PAN card name, date of birth and number
        val namePattern = Regex("Name\\s+([A-Z ]+)")
        // The match must start with whitespace, and group 0 keeps it, so the value is trimmed
        // below, e.g. " 01/02/2003" gives "01/02/2003".
        val dobPattern = Regex("\\s+(\\d{2}/\\d{2}/\\d{4})")
        // This is five capital letters, four digits and one capital letter, e.g. "ABCDE1234F".
        val panNumberPattern = Regex("[A-Z]{5}[0-9]{4}[A-Z]")

        val nameMatch = namePattern.find(input)
        val dobMatch = dobPattern.find(input)
        val panMatch = panNumberPattern.find(input)
        nameMatch?.let {
            // Group 0 is the whole match including the label, so the prefix is cut off here, e.g.
            // "Name  AB CD" gives "AB CD".
            result["docName"] = it.groupValues[0].substringAfter("Name").trim()
        }
        dobMatch?.let {
            result["dob"] = it.groupValues[0].trim()
        }
        panMatch?.let {
            result["docId"] = it.groupValues[0].trim()
        }
        return result
    }

    /**
     * Extracts Aadhaar card data from the given input string.
     *
     * @param input The input string containing the Aadhaar card data.
     * @return A map containing the extracted Aadhaar card data.
     */
    private fun extractAadhaarCardData(input: String): Map<String, String> {
        val result = mutableMapOf<String, String>()
        // Regex patterns to match the Aadhaar card name, date of birth and number
        val namePattern = Regex("Government of India\\s+([A-Z][a-z]+\\s[A-Z][a-z]+)")
        val dobPattern = Regex("DOB:\\s+(\\d{2}/\\d{2}/\\d{4})")
        // This matches twelve digits in three groups of four with single spaces between them, e.g.
        // "1234 5678 9012".
        val aadhar10DigitRegex = Regex("(\\d{4}\\s\\d{4}\\s\\d{4})")

        val nameMatch = namePattern.find(input)
        val dobMatch = dobPattern.find(input)
        val aadharMatch = aadhar10DigitRegex.find(input)
        nameMatch?.let {
            result["docName"] = it.groupValues[1].trim()
        }
        dobMatch?.let {
            result["dob"] = it.groupValues[1]
        }
        aadharMatch?.let {
            result["docId"] = it.groupValues[1]
        }
        return result
    }


    /**
     * Fetches the list of eKYC documents.
     *
     * This function is called when the ViewModel is initialized.
     * It collects the list of eKYC documents into eKycDocList.
     */
    fun getEKycDocList() {
        viewModelScope.launch(Dispatchers.IO) {
            getEKycDocListUseCase.invoke(Unit).collect {
                _eKycDocList.value = it
            }
        }
    }

    /**
     * Posts the eKYC document.
     *
     * @param eKycDocDataRequest The eKYC document data request.
     * @param onResultGet A lambda function to handle the result of the operation.
     */
    fun postEKycDocument(
        eKycDocDataRequest: EKycDocDataRequest,
        onResultGet: suspend (Result<Unit>) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            postEKycUserDocumentUseCase.invoke(eKycDocDataRequest).collect {
                // The callback is a suspend function run on the IO dispatcher, so it must switch
                // threads itself before touching UI. uploadImage is set only after it returns.
                onResultGet(it)
                _uploadImage.value = it
            }
        }
    }

    /**
     * Changes the profile image to the given bitmap.
     *
     * @param bitmap The bitmap to be set as the profile image.
     * @param onResultGet A lambda function to handle the result of the operation.
     */
    fun changeProfileImage(
        bitmap: Bitmap,
        onResultGet: (Result<Unit>) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val baos = ByteArrayOutputStream()
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val imageBytes = baos.toByteArray()
            // The bitmap is recycled once its bytes are copied, so the caller must not draw or
            // read it after this call.
            bitmap.recycle()
            changeProfileImageUseCase.invoke(imageBytes)
                .collect {
                    // Collection runs on IO, so the callback is moved to Main. uploadImage is
                    // updated after the callback finishes.
                    withContext(Dispatchers.Main) {
                        onResultGet(it)
                    }
                    _uploadImage.value = it
                }
        }
    }
}
