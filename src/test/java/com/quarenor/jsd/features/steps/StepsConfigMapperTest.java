/*
 * Checks StepsConfigMapper against rows stored through GenericRepository in the test host. setUp
 * rebuilds one fixture before each test: a colour config and a steps config for project 10000, two
 * steps, and two translation rows. One translation row is tied to the first step and has two
 * language rows; the other has neither a step nor languages. The tests map the stored config,
 * write colours back with updateProjectConfig and save, and cover null inputs and unset fields.
 */
package com.quarenor.jsd.features.steps;

import static org.junit.jupiter.api.Assertions.*;

import com.quarenor.jsd.TestHost;
import com.quarenor.jsd.features.common.repository.GenericRepository;
import com.quarenor.jsd.features.steps.dto.StepDTO;
import com.quarenor.jsd.features.steps.dto.StepsColorConfigDTO;
import com.quarenor.jsd.features.steps.dto.StepsConfigDTO;
import com.quarenor.jsd.features.steps.dto.StepsConfigMapper;
import com.quarenor.jsd.features.steps.dto.StepsTranslationDTO;
import com.quarenor.jsd.features.steps.repository.LanguageTranslations;
import com.quarenor.jsd.features.steps.repository.Step;
import com.quarenor.jsd.features.steps.repository.StepsColorConfig;
import com.quarenor.jsd.features.steps.repository.StepsConfig;
import com.quarenor.jsd.features.steps.repository.StepsTranslation;

import java.util.List;
import java.util.stream.Collectors;

import net.java.ao.DBParam;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StepsConfigMapperTest {

    private final GenericRepository repository = TestHost.bean(GenericRepository.class);
    private final StepsConfigMapper mapper = TestHost.bean(StepsConfigMapper.class);
    private StepsConfig config;
    private StepsColorConfig colours;

    @BeforeEach
    void setUp() {
        // Rows that refer to other rows are deleted before the rows they refer to, which is the
        // reverse of the creation order below, so each test starts from empty tables.
        List.of(LanguageTranslations.class, StepsTranslation.class, Step.class, StepsConfig.class, StepsColorConfig.class).forEach(repository::deleteAll);
        colours = repository.create(StepsColorConfig.class, new DBParam("PROJECT_ID", 10000), new DBParam("TITLE_COLOR", "#000"),
                new DBParam("PREVIOUS_STEP_COLOR", "#111"), new DBParam("ACTIVE_STEP_COLOR", "#222"), new DBParam("NEXT_STEP_COLOR", "#333"));
        config = repository.create(StepsConfig.class, new DBParam("PROJECT_ID", 10000), new DBParam("REQUEST_TYPE_ID", 7), new DBParam("TITLE", "Progress"));
        // The first step has JQL and no description, and the second the reverse, so the first test
        // can tell that each field comes from its own step.
        Step received = repository.create(Step.class, new DBParam("STEPS_CONFIG_ID", config), new DBParam("NAME", "Received"), new DBParam("JQL", "status = Open"));
        repository.create(Step.class, new DBParam("STEPS_CONFIG_ID", config), new DBParam("NAME", "Done"), new DBParam("DESCRIPTION", "All done"));
        // STEP_ID takes the numeric id of the Received step; the mapped stepId is later compared
        // with that step's DTO id.
        StepsTranslation translation = repository.create(StepsTranslation.class, new DBParam("STEPS_CONFIG_ID", config), new DBParam("STEP_ID", received.getID()));
        repository.create(LanguageTranslations.class, new DBParam("STEPS_TRANSLATION_ID", translation), new DBParam("LOCALE_KEY", "de_DE"),
                new DBParam("UNTRANSLATED_NAME", "Received"), new DBParam("TRANSLATION_VALUE", "Erhalten"), new DBParam("STEP_NAME_TRANSLATION", true));
        // UNTRANSLATED_NAME and STEP_NAME_TRANSLATION are left unset here, and the last test
        // expects the flag to map to null, not false.
        repository.create(LanguageTranslations.class, new DBParam("STEPS_TRANSLATION_ID", translation), new DBParam("LOCALE_KEY", "nb_NO"),
                new DBParam("TRANSLATION_VALUE", "Mottatt"));
        repository.create(StepsTranslation.class, new DBParam("STEPS_CONFIG_ID", config));
    }

    @Test
    void storedConfigurationMapsWithStepsTranslationsAndColours() {
        // The config is read back from the repository so the mapper works on stored rows; the
        // colour entity is passed in as a separate argument.
        StepsConfigDTO dto = mapper.toStepsConfigDTO(repository.get(StepsConfig.class, config.getID()).get(), colours);

        assertEquals(config.getID(), dto.getId());
        assertEquals(10000, dto.getProjectId());
        assertEquals(7, dto.getRequestTypeId());
        assertEquals("Progress", dto.getTitle());
        // The expected order, Received then Done, is the order in which the steps were created.
        assertEquals(List.of("Received", "Done"), dto.getSteps().stream().map(StepDTO::getName).collect(Collectors.toList()));
        assertEquals("status = Open", dto.getSteps().get(0).getJql());
        assertEquals("All done", dto.getSteps().get(1).getDescription());
        StepsTranslationDTO.StepTranslationDTO translation = dto.getStepsTranslation().get(0);
        assertEquals(dto.getSteps().get(0).getId(), translation.getStepId());
        assertEquals(List.of("Erhalten", "Mottatt"), translation.getLanguageTranslations().stream()
                .map(StepsTranslationDTO.LanguageTranslationDTO::getTranslationValue).collect(Collectors.toList()));
        assertTrue(translation.getLanguageTranslations().get(0).getStepNameTranslation());
        assertEquals(StepsColorConfigDTO.builder().id(colours.getID()).projectId(10000).titleColor("#000").previousStepColor("#111")
                .activeStepColor("#222").nextStepColor("#333").build(), dto.getStepsColorConfig());
    }

    @Test
    void colourUpdateIsPersistedBySave() {
        StepsColorConfigDTO change = StepsColorConfigDTO.builder().titleColor("#fff").previousStepColor("#eee").activeStepColor("#ddd").nextStepColor("#ccc").build();
        // The DTO carries no id or project id, yet the expected result keeps the row's id and
        // takes project 10001 from the third argument.
        mapper.updateProjectConfig(change, colours, 10001).save();

        StepsColorConfigDTO stored = mapper.toStepsColorConfigDTO(repository.get(StepsColorConfig.class, colours.getID()).get());
        assertEquals(StepsColorConfigDTO.builder().id(colours.getID()).projectId(10001).titleColor("#fff").previousStepColor("#eee")
                .activeStepColor("#ddd").nextStepColor("#ccc").build(), stored);
    }

    @Test
    void nullsMapToNullsAndUnsetValuesStayUnset() {
        assertNull(mapper.toStepsConfigDTO(null, colours));
        assertNull(mapper.toStepDTO(null));
        assertNull(mapper.toStepsColorConfigDTO(null));
        assertNull(mapper.toStepTranslationsDTO(null));
        assertNull(mapper.toLanguageTranslationDTO(null));
        // A null DTO gives back the same entity, and a null project id leaves project 10000 in
        // place.
        assertSame(colours, mapper.updateProjectConfig(null, colours, null));
        assertEquals(10000, colours.getProjectId());
        // With a null DTO and 10002, only the project changes and the colours keep their fixture
        // values; nothing is saved, so these checks read the entity in memory.
        mapper.updateProjectConfig(null, colours, 10002);
        assertEquals("#000", colours.getTitleColor());
        assertEquals(10002, colours.getProjectId());

        // A null colour entity gives a null colour DTO instead of failing; below, get(1) is the
        // translation without a step, and get(0).get(1) is the nb_NO row.
        StepsConfigDTO dto = mapper.toStepsConfigDTO(config, null);
        assertNull(dto.getStepsColorConfig());
        StepsTranslationDTO.StepTranslationDTO withoutStep = dto.getStepsTranslation().get(1);
        assertNull(withoutStep.getStepId());
        assertTrue(withoutStep.getLanguageTranslations().isEmpty());
        assertNull(dto.getStepsTranslation().get(0).getLanguageTranslations().get(1).getStepNameTranslation());
    }
}
