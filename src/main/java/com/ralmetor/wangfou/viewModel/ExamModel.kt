/*
 * Holds the state of a sales-agent exam as one shared object: the loaded paper, its questions, the
 * question on screen, the agent's sale info and the invited user. All of it is Compose state, so
 * screens redraw when it changes. getPaper fills the list and starts at the first question. next
 * moves forward by matching ids, and after the last question it submits through
 * passSalesAgentExam, then refreshes sale info through mySaleInfo. Each request runs in
 * viewModelScope and does nothing when the code is not the success code.
 */
package com.ralmetor.wangfou.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.Paper
import unnamed.Question
import unnamed.ResponseCode
import unnamed.SalesAgent
import unnamed.User

object ExamModel : BaseViewModel() {
    val questions: SnapshotStateList<Question> = mutableStateListOf<Question>()
    val currentQuestion: MutableState<Question> = mutableStateOf(Question())
    val paper: MutableState<Paper> = mutableStateOf(Paper())
    val mySaleInfo: MutableState<SalesAgent> = mutableStateOf(SalesAgent())
    val hasPassExam: MutableState<Boolean> = mutableStateOf(false)
    val invocationUserInfo: MutableState<User> = mutableStateOf(User())
    // 1-based number of the question on screen (第 N 题)
    val answerCount = mutableIntStateOf(1)

    fun getPaper(id: Long) {
        viewModelScope.launch {
            try {
                val response = apiService.getPaper(id)
                if (response.code == ResponseCode.SUCCESS.code) {
                    paper.value = response.data
                    questions.clear()
                    questions.addAll(response.data.questions)
                    questions.forEach {
                        it.options.forEach {
                            // Every option gets a new unselected state object, so each load starts
                            // with no choices marked.
                            it.isSelected = mutableStateOf(false)
                        }
                    }
                    // A paper with no questions gets an empty current question, not the previous
                    // paper's.
                    currentQuestion.value = response.data.questions.firstOrNull() ?: Question()
                    answerCount.intValue = 1
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Matches by id, not by reference, and returns -1 when no listed question has that id.
     */
    fun getCurrentQuestionPosition(question: Question): Int {
        return questions.indexOfFirst {
            it.id == question.id
        }
    }

    fun next() {
        val position = getCurrentQuestionPosition(currentQuestion.value)
        // With 3 questions at position 0, this shows index 1 and sets answerCount to 2. At
        // position 2 (lastIndex), or on an empty list, it submits instead.
        if (position < questions.lastIndex) {
            currentQuestion.value = questions[position + 1]
            answerCount.intValue = position + 2
        } else {
            // On success, mySaleInfo reloads sale info, which is what updates hasPassExam.
            passSalesAgentExam(paper.value.id) {
                mySaleInfo()
            }
        }
    }

    fun passSalesAgentExam(paperId: Long, onSuccess: () -> Unit = {}) {
        viewModelScope.launch {
            try {
                // The id comes from getUserByInvitationCode; without a successful lookup it is the
                // default User()'s userId.
                val userId = invocationUserInfo.value.userId
                val response = apiService.becomeSalesAgent(paperId, userId)
                if (response.code == ResponseCode.SUCCESS.code) {
                    onSuccess()
                }

            } catch (e: Exception) {
            }
        }
    }

    fun mySaleInfo(onSuccess: (invocationCode: String) -> Unit = {}) {
        viewModelScope.launch {
            try {
                val response = apiService.mySaleInfo()
                if (response.code == ResponseCode.SUCCESS.code) {
                    mySaleInfo.value = response.data
                    // hasPassExam depends only on whether an invitation code exists. onSuccess
                    // still gets the code even when it is empty.
                    if (response.data.invitationCode.isNotEmpty()) {
                        hasPassExam.value = true
                    } else {
                        hasPassExam.value = false
                    }
                    onSuccess(response.data.invitationCode)
                }
            } catch (e: Exception) {
            }
        }
    }

    fun getUserByInvitationCode(
        invitationCode: String,
        onSuccess: (user: User) -> Unit = {},
        onFailure: () -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                val response = apiService.getUserByInvitationCode(invitationCode)
                if (response.code == ResponseCode.SUCCESS.code) {
                    // Stores the user whose userId passSalesAgentExam later sends.
                    invocationUserInfo.value = response.data
                    onSuccess(response.data)
                } else {
                    // onFailure runs for a non-200 code and for an exception.
                    onFailure()
                }
            } catch (e: Exception) {
                onFailure()
            }
        }
    }
}
