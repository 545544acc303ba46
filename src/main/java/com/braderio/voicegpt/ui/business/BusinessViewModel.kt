/*
 * Turns form inputs into prompts for three business writing tasks, streams the model's reply into
 * a state flow the UI can observe, and saves each finished exchange to the Room writing table.
 * Every generator follows the same order: build a Markdown system message plus the user prompt,
 * get a flow from repository.chat, clear the state, append each chunk, then insert a WritingModel
 * once the flow completes. The three methods share responseState, so calls must run one at a time
 * for each saved answer to hold only its own reply.
 */
package com.braderio.voicegpt.ui.business

import androidx.lifecycle.ViewModel
import app.chat2.ChatMessage
import app.chat2.Role
import app.chat2.TextCompletionParam
import app.chat2.WritingModel
import com.braderio.voicegpt.data.AppDatabase
import repository.AiRepository
import repository.OpenAIRepository
import com.braderio.voicegpt.di.MyApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import repository.AiRepositoryImpl

/**
 * Each generate call clears responseState, streams one chat reply into it, then stores the question
 * and reply as a WritingModel.
 */
class BusinessViewModel(openAIRepo: OpenAIRepository = AiRepositoryImpl()) : ViewModel() {
    /**
     * Every generator uses only the chat method of this repository.
     */
    val repository: AiRepository = openAIRepo
    /**
     * The DAO is fetched when the view model is built, through the application holder, so the view
     * model must be created after MyApplication.onCreate has run.
     */
    val dao = AppDatabase.getInstance(MyApplication.ApplicationContextHolder.getAppContext()).writingDao()
    // 用于保存最新请求数据的状态
    private val responseState = MutableStateFlow("")
    /**
     * Read-only view for the UI: it starts empty, is cleared at the start of each generation, then
     * grows chunk by chunk.
     */
    val responseFlow: StateFlow<String> = responseState.asStateFlow()

    /**
     * The industry, competitor and product arguments go into the prompt and into the saved question.
     */
    suspend fun generateCompetitorAnalysis(
        industry: String,
        competitor: String,
        product: String
    ) {
        // The fixed instructions come first, then the three inputs, each on its own labelled line.
        // Inputs are inserted as given, so an empty input leaves its label with nothing after it.
        val prompt = "Please provide me with a competitive analysis report. The report should include the following information: names of competitors, descriptions of their products or services, pricing strategies, target markets, market share, sales channels, market trends, competitive advantages and disadvantages, and future development opportunities. Please provide the most up-to-date and comprehensive data and insights possible.\n" +
                "The industry is: " + industry + "\n" +
                "The competitor is: " + competitor + "\n" +
                "The product is: " + product
        // TextCompletionParam gets the prompt twice: as the prompt field and inside this
        // two-message list.
        val msgs = mutableListOf(
            ChatMessage("Markdown style if exists code", Role.system),
            ChatMessage(prompt, Role.user)
        )
        val param = TextCompletionParam(prompt = prompt, messages = msgs)
        val data = repository.chat(param)

        // Clearing here removes the previous call's text before the first chunk of this call is
        // appended.
        responseState.value = ""
        // collect suspends this coroutine until the flow completes, so the insert below runs only
        // after the last chunk.
        data.collect {
            // Each chunk is appended to this call's reply.
            responseState.value += it
        }
        // The saved question holds only the labelled inputs, not the prompt. For example, industry
        // "EV" gives a question that starts with industry:EV.
        val question = "industry:"+industry+"\n Competitor:"+competitor+"\n Product:"+product
        // The answer is this call's whole reply.
        val model = WritingModel(question = question, answer = responseState.value, createdAt = System.currentTimeMillis(), type = 4)
        // Save to Room
        dao.insert(model)
    }

    /**
     * Builds a one-line prompt. For tone "formal" and note "Q3 budget review", it is: use tone
     * formal to write a  meeting summary about Q3 budget review.
     */
    suspend fun generateMeetingNote(
        meetingNote: String,
        tone: String
    ) {
        val prompt = "use tone $tone to write a  meeting summary about $meetingNote"

        val msgs = mutableListOf(
            ChatMessage("Markdown style if exists code", Role.system),
            ChatMessage(prompt, Role.user)
        )
        val param = TextCompletionParam(prompt = prompt, messages = msgs)
        val data = repository.chat(param)

        responseState.value = ""
        // If the flow throws, the exception leaves this method before the insert, so nothing is
        // saved and responseFlow keeps the partial text.
        data.collect {
            responseState.value += it
        }
        val question = "meetingNote:"+meetingNote+"\n  tone:"+tone
        // All three generators save with type 4, so type alone does not tell their records apart.
        val model = WritingModel(question = question, answer = responseState.value, createdAt = System.currentTimeMillis(), type = 4)
        // Save to Room
        dao.insert(model)
    }
    suspend fun generateBusinessPlan(
        companyName: String,
        product: String,
        niche: String,
        goals: String
    ) {
        // The inputs are appended after the long fixed instructions. companyName follows its label
        // with no space in between, and two blank lines separate it from the product.
        val prompt = "As an experienced professional specializing in business plan development, we invite you to construct a thorough, well-structured business plan that demonstrates the viability and potential of the proposed business concept. The business plan should be written in English, encompassing all essential sections, and embody an original and innovative approach that distinguishes it from generic templates and online resources.\n" +
                "\n" +
                "Executive Summary: This section should briefly introduce the business and elucidate its core purpose. Illuminate your unique selling proposition (USP) that sets your business apart from others in the marketplace. Summarize your financial forecasts, clearly showing expected returns and profitability.\n" +
                "Company Description: Give a comprehensive overview of your business, explaining its nature, operations, and sector of operation. Clarify your mission statement and core values, specifying how they align with your business objectives. Enumerate your products or services, detailing their unique features and benefits.\n" +
                "Market Analysis: This section should include robust market research identifying your target audience, needs, preferences, and behaviors. Assess your competitors meticulously, delineating their strengths and weaknesses and what sets your business apart. Highlight prevalent market trends and uncover opportunities that your business can capitalize on.\n" +
                "Sales and Marketing Strategy: Craft a comprehensive marketing plan demonstrating how you intend to reach and engage your target audience. Explain your sales strategy, including how you’ll convert leads into customers and generate revenue. Disclose your pricing strategy, compare it with competitors, and justify any disparities based on value proposition or market positioning.\n" +
                "Operational and Company Details: This segment should describe your organizational structure, detailing roles and responsibilities within your management team. Explain your daily operations and critical processes that ensure smooth functioning. Identify any legal or regulatory considerations that might impact your business, showcasing how you intend to comply with them.\n" +
                "Financial Projections: Prepare a thorough financial plan incorporating income statements, balance sheets, and cash flow statements to display the business’s financial health and growth projections. Identify your funding needs, outlining how these funds will be allocated to various aspects of the company. Furnish a break-even analysis, and estimate the return on investment (ROI), proving the business’s financial feasibility.\n" +
                "Appendix: This section can include any additional supportive documents such as market research data, patent certificates, resumes of key team members, etc.\n" +
                "Remember, the business plan should be persuasive yet realistic, reflecting your comprehension of the business environment, competition, and strategies for success. It should be original, detailed, and sufficiently compelling to attract potential investors and stakeholders.\n" +
                "\n" +
                "Write this business plan for a company:" +
                companyName +
                "\n" +
                "\n" +
                "The product is: " +
                product +
                "\n" +
                "The niche is:" +
                niche +
                "\n" +
                "The goals is:" +
                goals
        val msgs = mutableListOf(
            ChatMessage("Markdown style if exists code", Role.system),
            ChatMessage(prompt, Role.user)
        )
        val param = TextCompletionParam(prompt = prompt, messages = msgs)
        val data = repository.chat(param)

        // Same streaming as the other generators: the saved answer is this call's reply only.
        responseState.value = ""
        data.collect {
            responseState.value += it
        }
        // Each of the four inputs is saved under its own label, one per line.
        val question = "company name:"+companyName+"\n product/service:"+product+"\n niche:"+niche+"\ngoals:"+goals
        val model = WritingModel(question = question, answer = responseState.value, createdAt = System.currentTimeMillis(), type = 4)
        // Save to Room
        dao.insert(model)
    }
}
