/*
 * Tests the quiz screen and its result screen. The first test makes the quiz's random draws
 * predictable and lets Phone advance the clock: 2000 ms after each answer for the next question,
 * then 61000 ms so the quiz ends on FinalResult. The second test checks that leaving the quiz
 * stops both its countdown and the pending next question. The third builds FinalResult straight
 * from intent extras to check its totals and percentages.
 */
package com.dratabex.englishtogermandictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.dratabex.englishtogermandictionary.database.DatabaseHolder;
import com.dratabex.englishtogermandictionary.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Letters in screen order; option() returns the letter at the same index as the matching text
     * view, which tap() joins to "ll_Opt_" to make the row's id.
     */
    private static final String[] OPTIONS = {"A", "B", "C", "D"};

    private static int color(View view) {
        // Assumes a picked row's background is a plain ColorDrawable, so the colour can be read
        // back.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static String text(Phone phone, String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    /** The option letter whose text is, or is not, the right answer. */
    private static String option(Phone phone, TestFragment quiz, boolean right) {
        String[] ids = {"tv_Test_OptoinA", "tv_Text_OptionB", "tv_Text_OptionC", "tv_Text_OptionD"};
        // Returns the first option whose text equality with correctAnswer equals right, so with
        // right false it is the first wrong option.
        for (int i = 0; i < 4; i++) {
            if (text(phone, ids[i]).equals(quiz.correctAnswer) == right) {
                return OPTIONS[i];
            }
        }
        // Reached when no option shows the right answer (right true) or all four do (right false).
        throw new AssertionError("no such option");
    }

    @Test
    public void picksAreColouredAndCountedAndTheResultMatchesWhenTimeRunsOut() {
        Phone phone = Phone.start();
        phone.menu(2);
        TestFragment quiz = (TestFragment) phone.top().getFragmentManager().findFragmentById(R.id.frame_container);
        // Both colours come from the app's resources, so the checks follow the colours the
        // resources define.
        int correct = RuntimeEnvironment.getApplication().getColor(R.color.correct);
        int incorrect = RuntimeEnvironment.getApplication().getColor(R.color.incorrect);

        String right = option(phone, quiz, true);
        phone.tap("ll_Opt_" + right);
        assertEquals(correct, color(phone.view("ll_Opt_" + right)));
        // From the next question on, the question is row 1 and every other draw the last it may be.
        int words = DatabaseHolder.getInstance().countWords();
        // Set on the fragment before the 2000 ms pause, so the next question is drawn with it:
        // nextInt(words - 1) gives 0 and, for example, nextInt(4) gives 3.
        quiz.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return bound == words - 1 ? 0 : bound - 1;
            }
        };
        phone.pass(2000);
        assertEquals("arm", text(phone, "tv_Test_Question"));

        // Both letters are found before the tap, while the texts still belong to this question.
        String wrong = option(phone, quiz, false);
        right = option(phone, quiz, true);
        phone.tap("ll_Opt_" + wrong);
        // A wrong pick colours its row incorrect and also marks the right row correct, and each
        // counter now reads 1.
        assertEquals(incorrect, color(phone.view("ll_Opt_" + wrong)));
        assertEquals(correct, color(phone.view("ll_Opt_" + right)));
        assertEquals("1", text(phone, "tv_Test_True"));
        assertEquals("1", text(phone, "tv_Test_False"));
        phone.pass(2000);

        // The first pass ends this answer's pause, and 61000 ms more lets the timer run out. The
        // result then shows 2 questions, 1 right, 1 wrong and 50%.
        phone.pass(61000);
        assertTrue(phone.top() instanceof FinalResult);
        assertEquals("2", text(phone, "tv_final_noOfQue"));
        assertEquals("1", text(phone, "tv_Final_True_Ans"));
        assertEquals("1", text(phone, "tv_Final_False_Ans"));
        assertEquals("50%", text(phone, "tv_Final_True_Percent"));
        // The back arrow on the result screen returns to MainActivity's Home.
        phone.tap("imgBackArrowResult");
        assertEquals("Home", text(phone, "txtTitle"));
    }

    @Test
    public void leavingTheQuizStopsItsTimerAndTheAnswerPause() {
        Phone phone = Phone.start();
        phone.menu(2);
        TestFragment quiz = (TestFragment) phone.top().getFragmentManager().findFragmentById(R.id.frame_container);
        // Picking an option starts the answer pause. The test then goes Home and lets 1000 ms pass
        // before reading the timer and question count.
        phone.tap("ll_Opt_A");
        phone.menu(0);
        phone.pass(1000);
        String shown = quiz.timerView.getText().toString();
        int questions = quiz.questionCount;

        // 5000 ms more changes neither value, so the countdown and the queued next question both
        // stopped when the quiz was left.
        phone.pass(5000);
        assertEquals(shown, quiz.timerView.getText().toString());
        assertEquals(questions, quiz.questionCount);
    }

    @Test
    public void resultTotalIsOneLessThanNoQueWithTruncatedPercentagesAndZeroForNone() {
        // The extras are strings, and FinalResult converts them itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalResult.class)
                .putExtra("noQue", "4").putExtra("noCorrect", "2").putExtra("noIncorrect", "0");
        FinalResult result = Robolectric.buildActivity(FinalResult.class, intent).setup().get();

        // "noQue" 4 shows a total of 3. Then 2 right out of 3 is 66.67, shown truncated as 66%,
        // and 0 wrong shows 0%.
        assertEquals("3", result.totalQuestionsView.getText().toString());
        assertEquals("66%", result.correctPercentView.getText().toString());
        assertEquals("0%", result.incorrectPercentView.getText().toString());
    }
}
