package com.braderio.voicegpt.data.repository

/** The AI repository, under the names the business view model imports. */
typealias AiRepository = repository.AiRepository
typealias OpenAIRepository = repository.AiRepository
